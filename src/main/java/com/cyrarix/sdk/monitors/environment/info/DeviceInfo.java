/*
 * Immutable snapshot of device identity and clock settings, all held as strings, with a builder
 * that collects the values one at a time before creating the snapshot.
 */
package com.cyrarix.sdk.monitors.environment.info;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Every field is final and set only through the constructor; use the builder when only some of the
 * values are known.
 */
public class DeviceInfo {
    @JsonProperty("date")
    public final String date;

    @JsonProperty("timeZone")
    public final String timeZone;

    @JsonProperty("manufacturer")
    public final String manufacturer;

    @JsonProperty("model")
    public final String model;

    @JsonProperty("product")
    public final String product;

    /**
     * The API level is a String here, so callers convert any numeric level to text before passing
     * it.
     */
    @JsonProperty("apiLevel")
    public final String apiLevel;

    @JsonProperty("osVersion")
    public final String osVersion;

    @JsonProperty("serialNumber")
    public final String serialNumber;

    @JsonProperty("secureId")
    public final String secureId;

    /**
     * The arguments are positional and all Strings, so swapping two of them still compiles but
     * stores each value under the wrong JSON key.
     */
    public DeviceInfo(String date,
                      String timeZone,
                      String manufacturer,
                      String model,
                      String product,
                      String apiLevel,
                      String osVersion,
                      String serialNumber,
                      String secureId) {
        this.date = date;
        this.timeZone = timeZone;
        this.manufacturer = manufacturer;
        this.model = model;
        this.product = product;
        this.apiLevel = apiLevel;
        this.osVersion = osVersion;
        this.serialNumber = serialNumber;
        this.secureId = secureId;
    }

    /**
     * Mutable holder whose setters return the builder itself for chaining, as in new
     * DeviceInfoBuilder().setModel(m).setManufacturer(f).build(). Any field never set stays null
     * in the result.
     */
    public static class DeviceInfoBuilder {
        public String date;
        public String timeZone;
        public String manufacturer;
        public String model;
        public String product;
        public String apiLevel;
        public String osVersion;
        public String serialNumber;
        public String secureId;

        public DeviceInfoBuilder setApiLevel(String apiLevel) {
            this.apiLevel = apiLevel;
            return this;
        }

        public DeviceInfoBuilder setDate(String date) {
            this.date = date;
            return this;
        }

        public DeviceInfoBuilder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public DeviceInfoBuilder setModel(String model) {
            this.model = model;
            return this;
        }

        public DeviceInfoBuilder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public DeviceInfoBuilder setProduct(String product) {
            this.product = product;
            return this;
        }

        public DeviceInfoBuilder setSecureId(String secureId) {
            this.secureId = secureId;
            return this;
        }

        public DeviceInfoBuilder setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public DeviceInfoBuilder setTimeZone(String timeZone) {
            this.timeZone = timeZone;
            return this;
        }

        /**
         * Each call creates a new DeviceInfo from the current values, so one builder can produce
         * several snapshots, and later setter calls do not affect snapshots already built.
         */
        public DeviceInfo build() {
            return new DeviceInfo(date, timeZone, manufacturer, model, product, apiLevel, osVersion, serialNumber, secureId);
        }
    }
}
