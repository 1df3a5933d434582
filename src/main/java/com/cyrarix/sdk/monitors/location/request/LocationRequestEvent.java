package com.cyrarix.sdk.monitors.location.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Carries no fields of its own; the reply to this request holds only a success flag.
 */
@Request("location-monitor.force-permissions")
public class LocationRequestEvent implements AnsRequest<LocationRequestEvent.ForcePermissionsResponse> {
    @RequestResponse
    public static class ForcePermissionsResponse {
        @JsonProperty("success")
        public boolean success;

        public ForcePermissionsResponse(boolean success) {
            this.success = success;
        }
    }
}
