package com.cyrarix.sdk.monitors.location.model;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns an android Location into the serialized shape; subclasses only add the message role.
 */
public abstract class LocationSnapshot {
    @JsonProperty("location")
    public final LocationDetails location;
    @JsonProperty("timestamp")
    public final String timestamp;
    @JsonProperty(value = "mockID")
    public final String mockId;
    @JsonProperty("mock")
    public final boolean mock;

    public LocationSnapshot(Location location) {
        // Vertical accuracy exists only from API 26, so older devices report 0.
        this.location = new LocationDetails(
                new Coordinate(location.getLatitude(), location.getLongitude()),
                location.getAltitude(),
                location.getAccuracy(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? location.getVerticalAccuracyMeters() : 0,
                location.getSpeed(),
                location.getBearing()
        );

        // Uses 24-hour HH and a numeric zone offset, with ASCII digits whatever the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
        timestamp = sdf.format(new Date(location.getTime()));

        boolean mockStatus = false;
        String mockId = null;
        Bundle locationExtras = location.getExtras();
        if (locationExtras != null) {
            mockId = locationExtras.getString("mockID");
            // A present "mockID" key marks the fix as mock even when its value is null.
            mockStatus = locationExtras.containsKey("mockID") || locationExtras.getBoolean("mockLocation", false);
        }
        this.mockId = mockId;
        mock = mockStatus;
    }
}
