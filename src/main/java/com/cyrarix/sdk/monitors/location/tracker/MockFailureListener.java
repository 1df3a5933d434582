package com.cyrarix.sdk.monitors.location.tracker;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * End of the mock chain; failures are logged and not reported back to the caller.
 */
public class MockFailureListener implements OnFailureListener {
    @Override
    public void onFailure(@NonNull Exception e) {
        CyrarixLogger.d("Mock location request is failed");
        CyrarixLogger.e(e);
    }
}
