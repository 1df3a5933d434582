package com.cyrarix.sdk.monitors.file.request;

import com.cyrarix.sdk.core.message.Request;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Renames the item at path to name; name is left out of toString.
 */
@Request("file-system.rename-item")
public class RenameFileRequest {

    @JsonProperty("path")
    public String path;

    @JsonProperty("name")
    public String name;

    @Override
    public String toString() {
        return "RenameFileRequest{" +
                "path='" + path + '\'' +
                '}';
    }
}
