package com.cyrarix.sdk.monitors.file.request;

import com.cyrarix.sdk.core.message.Request;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Fire-and-forget request: it expects no typed answer.
 */
@Request("file-system.delete-item")
public class DeleteFileRequest {

    @JsonProperty("path")
    public String path;

    @Override
    public String toString() {
        return "DeleteFileRequest{" +
                "path='" + path + '\'' +
                '}';
    }
}
