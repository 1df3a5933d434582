package com.cyrarix.sdk.monitors.file.response;

import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Carries a whole file's bytes in a single message.
 */
@RequestResponse
public class FileContentResponse {

    @JsonProperty("content")
    public final byte[] content;

    public FileContentResponse(byte[] content) {
        this.content = content;
    }

}
