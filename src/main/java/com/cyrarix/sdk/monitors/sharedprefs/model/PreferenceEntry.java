/*
 * One key/value pair inside a preferences file, serialized under the JSON names "key" and "value".
 */
package com.cyrarix.sdk.monitors.sharedprefs.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class PreferenceEntry {

    @JsonProperty("key")
    public final String key;
    @JsonProperty("value")
    public final PreferenceValue value;

    public PreferenceEntry(String key, PreferenceValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        // This text is for logs only, and it labels the key "preferenceKey" rather than its JSON
        // name.
        return "{" +
                "preferenceKey='" + key + '\'' +
                ", value=" + value +
                '}';
    }
}
