package com.cyrarix.sdk.monitors.location.request;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Mock fix sent with the "enable-mock" request; toLocation widens these floats into a Location.
 */
@Request("location-monitor.enable-mock")
public class LocationStopRequest implements AnsRequest<LocationStopRequest.EnableMockResponse> {
    @JsonProperty("latitude")
    public float latitude;
    @JsonProperty("longitude")
    public float longitude;
    @JsonProperty("altitude")
    public float altitude;
    @JsonProperty("speed")
    public float speed;
    @JsonProperty("course")
    public float course;
    @JsonProperty("horizontalAccuracy")
    public float horizontalAccuracy;
    @JsonProperty("verticalAccuracy")
    public float verticalAccuracy;
    @JsonProperty("timestamp")
    public String timestamp;
    @JsonProperty("mockID")
    public String mockId;

    @RequestResponse
    public static class EnableMockResponse {
        @JsonProperty("success")
        public boolean success;

        public EnableMockResponse(boolean success) {
            this.success = success;
        }
    }

    /**
     * Builds a Location for the given provider; vertical, bearing and speed accuracies are set
     * only on API 26+.
     */
    public Location toLocation(String provider) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(horizontalAccuracy);
        location.setAltitude(altitude);
        location.setSpeed(speed);
        location.setBearing(course);

        // Parse timestamp
        String dateFormat = "yyyy-MM-dd HH:mm:ss Z";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        long time;
        // A missing or unparsable timestamp is logged and replaced by the current time.
        try {
            time = sdf.parse(timestamp).getTime();
        } catch (Exception ex) {
            CyrarixLogger.d("Cannot parse request timestamp.");
            CyrarixLogger.e(ex);
            time = System.currentTimeMillis();
        }
        location.setTime(time);

        // Attach mock id
        Bundle locationExtras = new Bundle();
        // The mockID extra lets later fixes be matched to this mock; it is put even when null.
        locationExtras.putString("mockID", mockId);
        location.setExtras(locationExtras);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            location.setVerticalAccuracyMeters(verticalAccuracy);
            location.setBearingAccuracyDegrees(0.1f);
            location.setSpeedAccuracyMetersPerSecond(0.01f);
        }

        // A location without elapsed-realtime time counts as incomplete when set on a test
        // provider.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());

        return location;
    }
}
