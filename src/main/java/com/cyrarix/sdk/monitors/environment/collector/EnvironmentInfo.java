package com.cyrarix.sdk.monitors.environment.collector;

import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.monitors.environment.info.DeviceInfo;
import com.cyrarix.sdk.monitors.environment.info.HardwareInfo;
import com.cyrarix.sdk.monitors.environment.info.SecurityInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Device, hardware (screen and sensors) and security details collected together.
 */
@RequestResponse
public class EnvironmentInfo {
    @JsonProperty("deviceInfo")
    public final DeviceInfo device;

    @JsonProperty("hardwareInfo")
    public final HardwareInfo hardware;

    @JsonProperty("securityInfo")
    public final SecurityInfo security;

    public EnvironmentInfo(DeviceInfo device, HardwareInfo hardware, SecurityInfo security) {
        this.device = device;
        this.hardware = hardware;
        this.security = security;
    }
}
