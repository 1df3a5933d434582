package com.cyrarix.sdk.monitors.location.event;

import android.location.Location;

import com.cyrarix.sdk.core.message.Event;
import com.cyrarix.sdk.monitors.location.model.LocationSnapshot;

/**
 * A fix the tracker delivered, sent as it arrives.
 */
@Event("location-updated")
public class LocationUpdateEvent extends LocationSnapshot {
    public LocationUpdateEvent(Location location) {
        super(location);
    }
}
