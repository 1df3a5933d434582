/*
 * Event tagged "update-value" that describes one preference change: the file name, the key and the
 * new value, each under its own JSON key.
 */
package com.cyrarix.sdk.monitors.sharedprefs.events;

import com.cyrarix.sdk.core.message.Event;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;
import com.fasterxml.jackson.annotation.JsonProperty;

@Event("update-value")
public final class ValueUpdatedEvent {

    @JsonProperty("fileName")
    public final String fileName;
    @JsonProperty("key")
    public final String key;
    @JsonProperty("value")
    public final PreferenceValue value;

    /**
     * The constructor stores all three arguments as given, without checking for null.
     */
    public ValueUpdatedEvent(String fileName, String key, PreferenceValue value) {
        this.fileName = fileName;
        this.key = key;
        this.value = value;
    }

}
