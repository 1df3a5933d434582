package com.cyrarix.sdk.monitors.events;

import com.cyrarix.sdk.core.message.Event;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * A named event of the app's own, with its parameters as given.
 */
@Event("custom-event")
public class CustomEvent {

    @JsonProperty("name")
    public final String name;

    @JsonProperty("parameters")
    public final Map<String, Object> parameters;

    public CustomEvent(String name, Map<String, Object> parameters) {
        this.name = name;
        this.parameters = parameters;
    }
}
