/*
 * Request "shared-prefs.set-value" carrying a file name, a key and a new PreferenceValue; the
 * bound SetValueResponse holds the same three values, all final and set once in its constructor.
 */
package com.cyrarix.sdk.monitors.sharedprefs.requests;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("shared-prefs.set-value")
public final class SetValueRequest implements AnsRequest<SetValueRequest.SetValueResponse> {

    @JsonProperty("fileName")
    public String fileName;
    @JsonProperty("key")
    public String key;
    /**
     * The same PreferenceValue type appears in the response, in ValueUpdatedEvent and in
     * PreferenceEntry.
     */
    @JsonProperty("value")
    public PreferenceValue value;

    @RequestResponse
    public static final class SetValueResponse {
        @JsonProperty("fileName")
        public final String fileName;
        @JsonProperty("key")
        public final String key;
        @JsonProperty("value")
        public final PreferenceValue value;

        public SetValueResponse(String fileName, String key, PreferenceValue value) {
            this.fileName = fileName;
            this.key = key;
            this.value = value;
        }
    }

}
