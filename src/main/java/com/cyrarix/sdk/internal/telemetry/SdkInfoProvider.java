package com.cyrarix.sdk.internal.telemetry;

/**
 * The SDK's current info, read when a report is made.
 */
public interface SdkInfoProvider {
    SdkInfo provide();
}
