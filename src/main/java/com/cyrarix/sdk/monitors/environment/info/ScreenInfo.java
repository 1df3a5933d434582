/*
 * Holds screen density, resolution, qualifier strings and diagonal size, with a chained builder
 * for assembling the values. The fields stay public and non-final after construction.
 */
package com.cyrarix.sdk.monitors.environment.info;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ScreenInfo {
    @JsonProperty("density")
    public int density;

    @JsonProperty("widthDpi")
    public int widthDpi;

    @JsonProperty("heightDpi")
    public int heightDpi;

    @JsonProperty("width")
    public int width;

    @JsonProperty("height")
    public int height;

    @JsonProperty("sizeQualifier")
    public String sizeQualifier;

    @JsonProperty("dpiQualifier")
    public String dpiQualifier;

    @JsonProperty("screenClass")
    public String screenClass;

    /**
     * Held as a double, so a fractional value such as 5.5 keeps its fraction instead of being
     * truncated.
     */
    @JsonProperty("diagInches")
    public double diagInches;

    /**
     * The first five arguments are ints in a fixed order: density, width DPI, height DPI, width,
     * height. Passing width and height swapped compiles and silently transposes them.
     */
    public ScreenInfo(int density,
                      int widthDpi,
                      int heightDpi,
                      int width,
                      int height,
                      String sizeQualifier,
                      String dpiQualifier,
                      String screenClass,
                      double diagInches){
        this.density = density;
        this.widthDpi = widthDpi;
        this.heightDpi = heightDpi;
        this.width = width;
        this.height = height;
        this.sizeQualifier = sizeQualifier;
        this.dpiQualifier = dpiQualifier;
        this.screenClass = screenClass;
        this.diagInches = diagInches;
    }

    /**
     * Each setter stores one value and returns this. Anything not set defaults to 0, 0.0 or null
     * in the built object; for example, a builder given only setDensity(2) yields zero width and
     * height and null qualifiers.
     */
    public static class ScreenInfoBuilder {
        public int density;
        public int widthDpi;
        public int heightDpi;
        public int width;
        public int height;
        public String sizeQualifier;
        public String dpiQualifier;
        public String screenClass;
        public double diagInches;

        public ScreenInfoBuilder setDensity(int density) {
            this.density = density;
            return this;
        }

        public ScreenInfoBuilder setWidthDpi(int widthDpi) {
            this.widthDpi = widthDpi;
            return this;
        }

        public ScreenInfoBuilder setHeightDpi(int heightDpi) {
            this.heightDpi = heightDpi;
            return this;
        }

        public ScreenInfoBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public ScreenInfoBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ScreenInfoBuilder setSizeQualifier(String sizeQualifier) {
            this.sizeQualifier = sizeQualifier;
            return this;
        }

        public ScreenInfoBuilder setDpiQualifier(String dpiQualifier) {
            this.dpiQualifier = dpiQualifier;
            return this;
        }

        public ScreenInfoBuilder setScreenClass(String screenClass) {
            this.screenClass = screenClass;
            return this;
        }

        public ScreenInfoBuilder setDiagInches(double diagInches) {
            this.diagInches = diagInches;
            return this;
        }

        /**
         * Passes the fields in the constructor's order. Any new field must be added both to the
         * builder and to this call, or it stays unset.
         */
        public ScreenInfo build() {
            return new ScreenInfo(density, widthDpi, heightDpi, width, height, sizeQualifier, dpiQualifier, screenClass, diagInches);
        }
    }
}
