package com.cyrarix.sdk.internal.telemetry;

import com.cyrarix.sdk.SdkStatus;
import com.cyrarix.sdk.connection.report.SdkConfig;

/**
 * What an SDK error report says about the SDK: version, host, key, status and the current
 * session (details).
 */
public final class SdkInfo {
    public final String version;
    public final String host;
    public final String key;
    public final SdkStatus status;
    public final String details;

    public SdkInfo(String version, String host, String key, SdkStatus status, String details) {
        this.version = version;
        this.host = host;
        this.key = key;
        this.status = status;
        this.details = details;
    }

    public SdkConfig getConfig() {
        return new SdkConfig(host, version, key, status, details);
    }
}
