package com.cyrarix.sdk.monitors.file.response;

import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Total size in bytes of a file or of everything under a directory.
 */
@RequestResponse
public class FileSizeResponse {

    @JsonProperty("size")
    public final long size;

    public FileSizeResponse(long size) {
        this.size = size;
    }
}
