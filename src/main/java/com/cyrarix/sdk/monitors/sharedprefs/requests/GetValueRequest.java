/*
 * Request "shared-prefs.get-value" for a single key in a named file; GetValueResponse returns the
 * file name, the key and the PreferenceValue.
 */
package com.cyrarix.sdk.monitors.sharedprefs.requests;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("shared-prefs.get-value")
public final class GetValueRequest implements AnsRequest<GetValueRequest.GetValueResponse> {

    /**
     * Both request fields are plain public fields with no defaults, so any field left unset is
     * null.
     */
    @JsonProperty("fileName")
    public String fileName;
    @JsonProperty("key")
    public String key;

    public static final class GetValueResponse {
        @JsonProperty("fileName")
        public String fileName;
        @JsonProperty("key")
        public final String key;
        @JsonProperty("value")
        public final PreferenceValue value;

        /**
         * The constructor copies the three arguments into the response fields without checking for
         * null.
         */
        public GetValueResponse(String fileName, String key, PreferenceValue value) {
            this.fileName = fileName;
            this.key = key;
            this.value = value;
        }
    }

}
