package com.cyrarix.sdk.internal.telemetry;

/**
 * Where the SDK's own errors are reported.
 */
public final class Telemetry {
    public static volatile SdkTransport transport;
    public static volatile TelemetryDefaults defaults;

    public static void install(SdkTransport sdkTransport, TelemetryDefaults telemetryDefaults) {
        defaults = telemetryDefaults;
        transport = sdkTransport;
    }
}
