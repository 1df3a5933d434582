/*
 * Request "shared-prefs.get-files" that declares no fields of its own; its response wraps a list
 * of FileContent entries under the JSON key "files".
 */
package com.cyrarix.sdk.monitors.sharedprefs.requests;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.monitors.sharedprefs.model.FileContent;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@Request("shared-prefs.get-files")
public final class GetFilesRequest implements AnsRequest<GetFilesRequest.GetFilesResponse> {

    @RequestResponse
    public static final class GetFilesResponse {

        @JsonProperty("files")
        public final List<FileContent> files;

        /**
         * The list reference is stored as passed, so an empty list yields an empty "files" array.
         */
        public GetFilesResponse(List<FileContent> files) {
            this.files = files;
        }

    }

}
