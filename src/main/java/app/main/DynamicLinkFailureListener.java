/*
 * Logs a warning with the exception when fetching a pending dynamic link fails; unlike the success
 * path, it does not finish the handler.
 */
package app.main;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.bratanor.hyperinutils.activity.DynamicLinkHandler;

public class DynamicLinkFailureListener implements OnFailureListener {
    public DynamicLinkFailureListener(DynamicLinkHandler handler) {}

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.w("ContentValues", "getDynamicLink:onFailure", e);
    }
}
