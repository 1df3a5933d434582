/*
 * Eleven capability flags describing which sensors, radios, cameras and location providers a
 * device reports, with a builder for setting them one at a time.
 */
package com.cyrarix.sdk.monitors.environment.info;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The fields are public and non-final, so the flags can still be changed after construction.
 */
public class SensorsInfo {
    /**
     * The JSON key is "hasNFC" in capitals while the field is hasNfc; the annotation, not the
     * field name, decides the output.
     */
    @JsonProperty("hasNFC")
    public boolean hasNfc;

    @JsonProperty("hasBluetooth")
    public boolean hasBluetooth;

    @JsonProperty("hasAccelerometer")
    public boolean hasAccelerometer;

    @JsonProperty("hasBarometer")
    public boolean hasBarometer;

    @JsonProperty("hasCompass")
    public boolean hasCompass;

    @JsonProperty("hasGyroscope")
    public boolean hasGyroscope;

    @JsonProperty("hasCamera")
    public boolean hasCamera;

    @JsonProperty("hasFlash")
    public boolean hasFlash;

    @JsonProperty("hasFrontCamera")
    public boolean hasFrontCamera;

    @JsonProperty("hasGps")
    public boolean hasGps;

    @JsonProperty("hasNetworkLoc")
    public boolean hasNetworkLoc;

    /**
     * All eleven parameters are booleans in one fixed order, and build relies on that same order.
     * Swapping two arguments compiles without complaint and reports one capability under the
     * other's key.
     */
    public SensorsInfo(boolean hasNfc,
                       boolean hasBluetooth,
                       boolean hasAccelerometer,
                       boolean hasBarometer,
                       boolean hasCompass,
                       boolean hasGyroscope,
                       boolean hasCamera,
                       boolean hasFlash,
                       boolean hasFrontCamera,
                       boolean hasGps,
                       boolean hasNetworkLoc) {
        this.hasNfc = hasNfc;
        this.hasBluetooth = hasBluetooth;
        this.hasAccelerometer = hasAccelerometer;
        this.hasBarometer = hasBarometer;
        this.hasCompass = hasCompass;
        this.hasGyroscope = hasGyroscope;
        this.hasCamera = hasCamera;
        this.hasFlash = hasFlash;
        this.hasFrontCamera = hasFrontCamera;
        this.hasGps = hasGps;
        this.hasNetworkLoc = hasNetworkLoc;
    }

    /**
     * Unset flags keep Java's default of false, so a capability whose setter is never called is
     * reported as absent, not unknown. For example, a builder given only setHasGps(true) builds an
     * object with hasGps true and the other ten flags false.
     */
    public static class SensorsInfoBuilder {
        public boolean hasNfc;
        public boolean hasBluetooth;
        public boolean hasAccelerometer;
        public boolean hasBarometer;
        public boolean hasCompass;
        public boolean hasGyroscope;
        public boolean hasCamera;
        public boolean hasFlash;
        public boolean hasFrontCamera;
        public boolean hasGps;
        public boolean hasNetworkLoc;

        /**
         * The setters appear in a different order from the fields, but each writes only its own
         * flag and returns this, so the order of calls has no effect.
         */
        public SensorsInfoBuilder setHasAccelerometer(boolean hasAccelerometer) {
            this.hasAccelerometer = hasAccelerometer;
            return this;
        }

        public SensorsInfoBuilder setHasBarometer(boolean hasBarometer) {
            this.hasBarometer = hasBarometer;
            return this;
        }

        public SensorsInfoBuilder setHasBluetooth(boolean hasBluetooth) {
            this.hasBluetooth = hasBluetooth;
            return this;
        }

        public SensorsInfoBuilder setHasCamera(boolean hasCamera) {
            this.hasCamera = hasCamera;
            return this;
        }

        public SensorsInfoBuilder setHasFrontCamera(boolean hasFrontCamera) {
            this.hasFrontCamera = hasFrontCamera;
            return this;
        }

        public SensorsInfoBuilder setHasCompass(boolean hasCompass) {
            this.hasCompass = hasCompass;
            return this;
        }

        public SensorsInfoBuilder setHasFlash(boolean hasFlash) {
            this.hasFlash = hasFlash;
            return this;
        }

        public SensorsInfoBuilder setHasGps(boolean hasGps) {
            this.hasGps = hasGps;
            return this;
        }

        public SensorsInfoBuilder setHasGyroscope(boolean hasGyroscope) {
            this.hasGyroscope = hasGyroscope;
            return this;
        }

        public SensorsInfoBuilder setHasNfc(boolean hasNfc) {
            this.hasNfc = hasNfc;
            return this;
        }

        public SensorsInfoBuilder setHasNetworkLoc(boolean hasNetworkLoc) {
            this.hasNetworkLoc = hasNetworkLoc;
            return this;
        }

        /**
         * Any flag added later needs a field, a setter, a constructor parameter and a place in
         * this call, all in matching position.
         */
        public SensorsInfo build() {
            return new SensorsInfo(hasNfc, hasBluetooth, hasAccelerometer, hasBarometer, hasCompass, hasGyroscope, hasCamera, hasFlash, hasFrontCamera, hasGps, hasNetworkLoc);
        }
    }
}
