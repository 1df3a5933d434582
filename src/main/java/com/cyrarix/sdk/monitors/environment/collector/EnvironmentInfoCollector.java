package com.cyrarix.sdk.monitors.environment.collector;

import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.environment.InfoProvider;
import com.cyrarix.sdk.monitors.environment.info.DeviceInfo;
import com.cyrarix.sdk.monitors.environment.info.HardwareInfo;
import com.cyrarix.sdk.monitors.environment.info.ScreenInfo;
import com.cyrarix.sdk.monitors.environment.info.SecurityInfo;
import com.cyrarix.sdk.monitors.environment.info.SensorsInfo;

/**
 * Asks each source for its part on every call and answers the environment info request with the
 * result.
 */
public class EnvironmentInfoCollector implements InfoProvider<GetEnvironmentInfoRequest, EnvironmentInfo>,
        AnsRequestHandler<GetEnvironmentInfoRequest, EnvironmentInfo> {

    public final InfoProvider<?, DeviceInfo> device;
    public final InfoProvider<?, ScreenInfo> screen;
    public final InfoProvider<?, SensorsInfo> sensors;
    public final InfoProvider<?, SecurityInfo> security;

    public EnvironmentInfoCollector(InfoProvider<?, DeviceInfo> device, InfoProvider<?, ScreenInfo> screen,
                                    InfoProvider<?, SensorsInfo> sensors, InfoProvider<?, SecurityInfo> security) {
        this.device = device;
        this.screen = screen;
        this.sensors = sensors;
        this.security = security;
    }

    @Override
    public EnvironmentInfo provide() {
        return new EnvironmentInfo(device.provide(), new HardwareInfo(sensors.provide(), screen.provide()), security.provide());
    }

    @Override
    public void handle(int clientId, GetEnvironmentInfoRequest request, AnsRequestResponder<EnvironmentInfo> responder) {
        responder.respond(provide());
    }
}
