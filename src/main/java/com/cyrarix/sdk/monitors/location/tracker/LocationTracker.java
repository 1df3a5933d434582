package com.cyrarix.sdk.monitors.location.tracker;

import android.location.Location;

import com.cyrarix.sdk.monitors.location.request.LocationStopRequest;

/**
 * Implemented over Play services and over LocationManager; getCurrentLocation may return null.
 */
public interface LocationTracker {
    Location getCurrentLocation() throws ResolutionException;

    void applyMockLocation(LocationStopRequest request) throws MockLocationException;

    void disableMockMode();

    void startUpdates(LocationTrackerListener listener);

    void stopUpdates();
}
