package com.cyrarix.sdk.connection.report;

import com.cyrarix.sdk.SdkStatus;

/**
 * The SDK's settings and state as an error report shows them.
 */
public final class SdkConfig {
    public final String host;
    public final String version;
    public final String apiToken;
    public final SdkStatus state;
    public final String sessionId;

    public SdkConfig(String host, String version, String apiToken, SdkStatus state, String sessionId) {
        this.host = host;
        this.version = version;
        this.apiToken = apiToken;
        this.state = state;
        this.sessionId = sessionId;
    }
}
