package com.cyrarix.sdk.monitors.sharedprefs.events;

import com.cyrarix.sdk.core.message.Event;
import com.fasterxml.jackson.annotation.JsonProperty;

@Event("delete-value")
public final class ValueDeletedEvent {

    @JsonProperty("fileName")
    public final String fileName;
    @JsonProperty("key")
    public final String key;

    public ValueDeletedEvent(String fileName, String key) {
        this.fileName = fileName;
        this.key = key;
    }

}
