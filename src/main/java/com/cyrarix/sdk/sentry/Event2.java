/*
 * Holds one report event for Jackson, mapping each field to its JSON key. The exception chain and
 * debug meta go under the "sentry.interfaces" keys. Every field is set once through the
 * constructor and taken as given, with no checks or copies.
 */
package com.cyrarix.sdk.sentry;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class Event2 {

    @JsonProperty("event_id")
    public String eventId;

    @JsonProperty("message")
    public String message;

    @JsonProperty("timestamp")
    public String timestamp;

    @JsonProperty("level")
    public String level;

    /**
     * Outer keys os, device and app; inner values are strings, numbers, booleans or null, as put
     * by the factory.
     */
    @JsonProperty("contexts")
    public Map<String, Map<String, Object>> contexts;

    @JsonProperty("sentry.interfaces.Exception")
    public ExceptionData exception;

    @JsonProperty("sentry.interfaces.DebugMeta")
    public DebugMeta debugMeta;

    public Event2(String eventId, String message, String timestamp, String level, Map<String, Map<String, Object>> contexts, ExceptionData exception, DebugMeta debugMeta) {
        this.eventId = eventId;
        this.message = message;
        this.timestamp = timestamp;
        this.level = level;
        this.contexts = contexts;
        this.exception = exception;
        this.debugMeta = debugMeta;
    }
}
