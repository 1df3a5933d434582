package com.cyrarix.sdk.monitors.file.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.monitors.file.response.FileContentResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answered with the raw bytes of the file at path.
 */
@Request("file-system.download-item")
public class DownloadFileRequest implements AnsRequest<FileContentResponse> {

    @JsonProperty("path")
    public String path;

    @Override
    public String toString() {
        return "DownloadFileRequest{" +
                "path='" + path + '\'' +
                '}';
    }
}
