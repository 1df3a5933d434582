package com.cyrarix.sdk.monitors.location.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Carries no fields of its own; the reply to "stop-mocking" holds only a success flag.
 */
@Request("location-monitor.stop-mocking")
public class LocationCommand implements AnsRequest<LocationCommand.StopMockingResponse> {
    @RequestResponse
    public static class StopMockingResponse {
        @JsonProperty("success")
        public boolean success;

        public StopMockingResponse(boolean success) {
            this.success = success;
        }
    }
}
