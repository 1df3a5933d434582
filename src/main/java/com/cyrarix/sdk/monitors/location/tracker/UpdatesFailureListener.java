package com.cyrarix.sdk.monitors.location.tracker;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * A failed registration is only logged; startUpdates still stores the listener.
 */
public class UpdatesFailureListener implements OnFailureListener {
    @Override
    public void onFailure(@NonNull Exception e) {
        CyrarixLogger.d("Request location updates is failed");
        CyrarixLogger.e(e);
    }
}
