package com.cyrarix.sdk.monitors.location.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Carries no fields of its own; the reply says, under the key "location", whether location is
 * enabled.
 */
@Request("location-monitor.get-auth-status")
public class LocationStartRequest implements AnsRequest<LocationStartRequest.GetAuthStatusResponse> {
    @RequestResponse
    public static class GetAuthStatusResponse {
        @JsonProperty("location")
        public boolean enabled;

        public GetAuthStatusResponse(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
