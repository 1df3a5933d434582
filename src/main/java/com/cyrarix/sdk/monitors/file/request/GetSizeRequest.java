package com.cyrarix.sdk.monitors.file.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.monitors.file.response.FileSizeResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answered with the size of the item at path, which may be a directory.
 */
@Request("file-system.get-size")
public class GetSizeRequest implements AnsRequest<FileSizeResponse> {

    @JsonProperty("path")
    public String path;

    @Override
    public String toString() {
        return "GetSizeRequest{" +
                "path='" + path + '\'' +
                '}';
    }
}
