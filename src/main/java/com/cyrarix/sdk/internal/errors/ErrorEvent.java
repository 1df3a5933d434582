package com.cyrarix.sdk.internal.errors;

import com.cyrarix.sdk.core.message.Event;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An error a monitor reports to the session.
 */
@Event("error")
public final class ErrorEvent {
    @JsonProperty("message")
    public final String message;

    public ErrorEvent(String message) {
        this.message = message;
    }
}
