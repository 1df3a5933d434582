package com.cyrarix.sdk.internal.telemetry;

/**
 * The telemetry settings installed with the SDK's transport; the SDK uses the defaults as they are.
 */
public final class TelemetryDefaults {
}
