/*
 * Request "shared-prefs.delete-file" that names one file; the bound DeleteFileResponse holds a
 * single file name, set once through its constructor.
 */
package com.cyrarix.sdk.monitors.sharedprefs.requests;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("shared-prefs.delete-file")
public final class DeleteFileRequest implements AnsRequest<DeleteFileRequest.DeleteFileResponse> {

    /**
     * Mutable with no default, so a request that never sets it carries null.
     */
    @JsonProperty("fileName")
    public String fileName;

    @RequestResponse
    public static final class DeleteFileResponse {
        @JsonProperty("fileName")
        public final String fileName;

        public DeleteFileResponse(String fileName) {
            this.fileName = fileName;
        }
    }

}
