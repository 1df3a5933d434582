package com.cyrarix.sdk.monitors.location.tracker;

/**
 * Mutable holder with defaults of 1000 ms minimum time and 0 m minimum distance.
 */
public class LocationSettings {
    public float minDistance;
    public long minTime = 1000;

    public LocationSettings() {

    }

    public static Builder builder() {
        return new Builder();
    }

    public float getMinDistance() {
        return minDistance;
    }

    public long getMinTime() {
        return minTime;
    }

    public static class Builder {
        /**
         * build returns this same instance, so later builder calls still change it.
         */
        public LocationSettings settings = new LocationSettings();

        public Builder() {

        }

        public LocationSettings build() {
            return settings;
        }

        public Builder minDistance(float distanceInMeters) {
            settings.minDistance = distanceInMeters;
            return this;
        }

        /**
         * Also used as the mock replay period, so it must be positive.
         */
        public Builder minTime(long timeInMillis) {
            settings.minTime = timeInMillis;
            return this;
        }
    }
}
