/*
 * Pairs sensor and screen details into one object, serialized under "sensorsInfo" and
 * "screenInfo".
 */
package com.cyrarix.sdk.monitors.environment.info;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class HardwareInfo {
    @JsonProperty("sensorsInfo")
    public SensorsInfo sensors;

    @JsonProperty("screenInfo")
    public ScreenInfo screen;

    public HardwareInfo(SensorsInfo sensors, ScreenInfo screen) {
        this.sensors = sensors;
        this.screen = screen;
    }
}
