package com.cyrarix.sdk.monitors.location.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Immutable latitude and longitude pair in degrees, serialized under these JSON keys.
 */
public class Coordinate {
    @JsonProperty("latitude")
    public final double latitude;
    @JsonProperty("longitude")
    public final double longitude;

    public Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

}
