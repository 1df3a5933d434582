package com.cyrarix.sdk.monitors.location.tracker;

import android.app.PendingIntent;

/**
 * Checked exception carrying the PendingIntent that resolves unmet location settings.
 */
public class ResolutionException extends Exception {
    public final PendingIntent resolution;

    public ResolutionException(PendingIntent resolution) {
        this.resolution = resolution;
    }
}
