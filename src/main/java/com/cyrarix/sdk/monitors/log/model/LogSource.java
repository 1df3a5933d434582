/*
 * SYSTEM marks SystemEventFactory events from readers; USER marks Logger calls.
 */
package com.cyrarix.sdk.monitors.log.model;

public enum LogSource {
    SYSTEM,
    USER
}
