package com.cyrarix.sdk.monitors.location.tracker;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Only logs; a successful registration has no other effect.
 */
public class UpdatesSuccessListener implements OnSuccessListener<Void> {
    @Override
    public void onSuccess(Void aVoid) {
        CyrarixLogger.d("Request location updates is success");
    }
}
