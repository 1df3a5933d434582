package com.cyrarix.sdk.monitors.file.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.monitors.file.model.FileInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answered with the FileInfo of the created directory.
 */
@Request("file-system.make-directory")
public class MakeDirectoryRequest implements AnsRequest<FileInfo> {

    @JsonProperty("path")
    public String path;

}
