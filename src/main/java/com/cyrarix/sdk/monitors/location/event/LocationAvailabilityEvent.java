package com.cyrarix.sdk.monitors.location.event;

import com.cyrarix.sdk.core.message.Event;
import com.fasterxml.jackson.annotation.JsonProperty;

@Event("tracking-status-updated")
public class LocationAvailabilityEvent {
    /**
     * Sent under the key "location" although the field is named enabled.
     */
    @JsonProperty("location")
    public boolean enabled;

    public LocationAvailabilityEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
