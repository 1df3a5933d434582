package com.cyrarix.sdk.monitors.log.model;

/**
 * Level of a log event, lowest first; logcat's level letter is the first letter of the name.
 */
public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT
}
