package com.cyrarix.sdk.monitors.sharedprefs.model;

/**
 * The value types a SharedPreferences file can hold.
 */
public enum PreferenceType {
    STRING,
    BOOLEAN,
    LONG,
    INTEGER,
    FLOAT,
    STRING_SET
}
