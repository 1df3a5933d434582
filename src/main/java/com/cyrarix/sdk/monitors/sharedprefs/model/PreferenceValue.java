package com.cyrarix.sdk.monitors.sharedprefs.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A preference value with its type; read from requests too, where numbers and sets arrive in
 * whatever form the wire gives them.
 */
public final class PreferenceValue {

    @JsonProperty("data")
    public final Object data;
    @JsonProperty("type")
    public final PreferenceType type;

    @JsonCreator
    public PreferenceValue(@JsonProperty("data") Object data, @JsonProperty("type") PreferenceType type) {
        this.data = data;
        this.type = type;
    }

    @Override
    public String toString() {
        return type + ":" + data;
    }
}
