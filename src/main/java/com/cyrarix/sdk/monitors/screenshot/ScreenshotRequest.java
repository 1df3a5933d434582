/*
 * Declares the request bound to the name "screenshot", whose response carries the encoded image;
 * Jackson writes the array under the JSON key "bytes", and the constructor stores the given array
 * as is.
 */
package com.cyrarix.sdk.monitors.screenshot;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("screenshot")
public class ScreenshotRequest implements AnsRequest<ScreenshotRequest.ScreenshotResponse> {
    @RequestResponse
    public static class ScreenshotResponse {
        @JsonProperty("bytes")
        public final byte[] imageBytes;

        public ScreenshotResponse(@NonNull byte[] bytes) {
            this.imageBytes = bytes;
        }
    }
}
