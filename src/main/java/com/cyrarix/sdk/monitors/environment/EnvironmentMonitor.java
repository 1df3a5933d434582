/*
 * Gathers device, screen, sensor and security details through one collector built from four
 * sources. The collector answers environment-info requests directly. On start, the monitor sends
 * one snapshot as an event.
 */
package com.cyrarix.sdk.monitors.environment;

import android.content.Context;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.monitors.environment.sources.DeviceInfoSource;
import com.cyrarix.sdk.monitors.environment.sources.ScreenInfoSource;
import com.cyrarix.sdk.monitors.environment.sources.SecurityInfoSource;
import com.cyrarix.sdk.monitors.environment.sources.SensorInfoSource;
import com.cyrarix.sdk.monitors.environment.events.EnvironmentInfoEvent;
import com.cyrarix.sdk.monitors.environment.collector.EnvironmentInfo;
import com.cyrarix.sdk.monitors.environment.collector.EnvironmentInfoCollector;
import com.cyrarix.sdk.monitors.environment.collector.GetEnvironmentInfoRequest;

public class EnvironmentMonitor extends Monitor {

    public final EnvironmentInfoCollector collector;
    public final SafeProvider<EnvironmentInfo> infoProvider;

    public EnvironmentMonitor(Context context) {
        super();
        collector = new EnvironmentInfoCollector(
                new DeviceInfoSource(context),
                new ScreenInfoSource(context),
                new SensorInfoSource(context),
                new SecurityInfoSource(context)
        );

        // Wrapping the collector means a failure during collection is logged and turns into null,
        // rather than stopping start.
        infoProvider = new SafeProvider<>(collector);
    }

    @Override
    public void setup() {
        on(GetEnvironmentInfoRequest.class, collector);
    }

    @Override
    public void start() {
        EnvironmentInfo info = infoProvider.get();
        // The event is sent even when the info is null, so receivers must handle an empty payload.
        sendEvent(new EnvironmentInfoEvent(info));
    }

    @Override
    public String getId() {
        return "environment";
    }
}
