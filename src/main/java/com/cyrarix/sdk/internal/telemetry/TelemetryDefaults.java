package com.cyrarix.sdk.internal.telemetry;

/**
 * Fixed fields of the SDK's error reports.
 */
public final class TelemetryDefaults {
    public final String platform = "android";
    public final String logger = "cyrarix-sdk";
}
