/*
 * Declares the "http.get-body" message, which asks for the stored body of one captured HTTP
 * exchange by its request uid and body type. It is answered with a response that carries the raw
 * body bytes.
 */
package com.cyrarix.sdk.monitors.http.body;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("http.get-body")
public class GetBodyRequest implements AnsRequest<GetBodyRequest.GetBodyResponse> {

    /**
     * Type of the requested body
     */
    @JsonProperty("httpType")
    public String httpType;

    /**
     * Uid of the request
     */
    @JsonProperty("requestUid")
    public String requestUid;

    @RequestResponse
    public static class GetBodyResponse {

        @JsonProperty("bytes")
        public final byte[] bytes;

        /**
         * The array is stored as passed, not copied, so the response and its creator share the
         * same bytes.
         */
        public GetBodyResponse(byte[] bytes) {
            this.bytes = bytes;
        }
    }
}
