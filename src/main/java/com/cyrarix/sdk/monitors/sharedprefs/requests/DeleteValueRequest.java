/*
 * Request "shared-prefs.delete-value" that names a file and a key within it; the bound
 * DeleteValueResponse carries the same two fields, which are final and set at construction.
 */
package com.cyrarix.sdk.monitors.sharedprefs.requests;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("shared-prefs.delete-value")
public final class DeleteValueRequest implements AnsRequest<DeleteValueRequest.DeleteValueResponse> {

    @JsonProperty("fileName")
    public String fileName;
    /**
     * Like fileName, this field is public and non-final, so it stays null unless assigned.
     */
    @JsonProperty("key")
    public String key;

    @RequestResponse
    public static final class DeleteValueResponse {
        @JsonProperty("fileName")
        public final String fileName;
        @JsonProperty("key")
        public final String key;

        public DeleteValueResponse(String fileName, String key) {
            this.fileName = fileName;
            this.key = key;
        }
    }

}
