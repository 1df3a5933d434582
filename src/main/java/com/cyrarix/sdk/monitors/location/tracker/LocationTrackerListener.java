package com.cyrarix.sdk.monitors.location.tracker;

import android.location.Location;

/**
 * Both trackers deliver these callbacks on the main looper.
 */
public interface LocationTrackerListener {
    void onLocationChanged(Location location);

    void onAvailabilityChanged(boolean isLocationAvailable);
}
