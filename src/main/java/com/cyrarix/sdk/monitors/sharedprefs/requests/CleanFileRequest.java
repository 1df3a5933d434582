/*
 * Request "shared-prefs.clean-file" that names one target file; its type parameter binds it to
 * CleanFileResponse, which carries a file name fixed at construction.
 */
package com.cyrarix.sdk.monitors.sharedprefs.requests;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("shared-prefs.clean-file")
public final class CleanFileRequest implements AnsRequest<CleanFileRequest.CleanFileResponse> {

    /**
     * Not final and set by no constructor, so it stays null until it is assigned after the
     * instance is created.
     */
    @JsonProperty("fileName")
    public String fileName;

    @RequestResponse
    public static final class CleanFileResponse {
        @JsonProperty("fileName")
        public final String fileName;

        public CleanFileResponse(String fileName) {
            this.fileName = fileName;
        }
    }

}
