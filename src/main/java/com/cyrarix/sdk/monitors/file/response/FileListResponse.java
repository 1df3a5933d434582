package com.cyrarix.sdk.monitors.file.response;

import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.monitors.file.model.FileInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Items are sent in the order of the given list.
 */
@RequestResponse
public class FileListResponse {

    @JsonProperty("items")
    public final List<FileInfo> items;

    public FileListResponse(List<FileInfo> items) {
        this.items = items;
    }
}
