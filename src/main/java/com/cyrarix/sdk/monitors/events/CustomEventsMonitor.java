package com.cyrarix.sdk.monitors.events;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.Monitor;

import java.util.Map;

/**
 * Sends the app's own named events, each with its parameters, to the session.
 */
public class CustomEventsMonitor extends Monitor {

    @Override
    public void setup() {
    }

    /**
     * Sends one custom event; like every event, it is kept offline until the socket is connected.
     */
    public void send(@NonNull String name, @NonNull Map<String, Object> parameters) {
        sendEvent(new CustomEvent(name, parameters));
    }

    @Override
    public String getId() {
        return "custom-events";
    }
}
