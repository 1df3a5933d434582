package com.cyrarix.sdk.monitors.file.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.monitors.file.response.FileListResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answered with the entries found inside the directory at path.
 */
@Request("file-system.list-items")
public class ListDirRequest implements AnsRequest<FileListResponse> {

    @JsonProperty("path")
    public String path;

    @Override
    public String toString() {
        return "ListDirRequest{" +
                "path='" + path + '\'' +
                '}';
    }
}
