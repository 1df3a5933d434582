package com.cyrarix.sdk.monitors.location.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Immutable serialized form of one fix, nested under "location" in a snapshot.
 */
public class LocationDetails {
    @JsonProperty("coordinate")
    public final Coordinate coordinate;
    @JsonProperty("altitude")
    public final double altitude;
    @JsonProperty("horizontalAccuracy")
    public final double horizontalAccuracy;
    @JsonProperty("verticalAccuracy")
    public final double verticalAccuracy;
    @JsonProperty("speed")
    public final double speed;
    /**
     * Holds Location.getBearing(), in degrees.
     */
    @JsonProperty("course")
    public final double course;

    public LocationDetails(Coordinate coordinate, double altitude, double horizontalAccuracy, double verticalAccuracy, double speed, double course) {
        this.coordinate = coordinate;
        this.altitude = altitude;
        this.horizontalAccuracy = horizontalAccuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.speed = speed;
        this.course = course;
    }
}
