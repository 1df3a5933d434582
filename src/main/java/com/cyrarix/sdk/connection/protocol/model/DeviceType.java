package com.cyrarix.sdk.connection.protocol.model;

/**
 * Kind of device the SDK runs on.
 */
public enum DeviceType {
    PHONE,
    TABLET,
    CAR,
    WATCH,
    TV,
    UNKNOWN
}
