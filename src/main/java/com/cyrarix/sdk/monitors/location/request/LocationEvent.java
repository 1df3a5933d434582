package com.cyrarix.sdk.monitors.location.request;

import android.location.Location;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.monitors.location.model.LocationSnapshot;

/**
 * Carries no fields of its own; the reply is a full snapshot of a Location.
 */
@Request("location-monitor.update-location")
public class LocationEvent implements AnsRequest<LocationEvent.UpdateLocationResponse> {
    @RequestResponse
    public static class UpdateLocationResponse extends LocationSnapshot {
        public UpdateLocationResponse(Location location) {
            super(location);
        }
    }
}
