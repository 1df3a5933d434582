package com.cyrarix.sdk.instrumentation;

import java.net.InetAddress;
import java.util.List;

import okhttp3.Handshake;
import okhttp3.Headers;

/**
 * Per-call record that {@link CyraRixOkHttp3Interceptor} tags on the request and
 * {@link CyraRixOkHttp3EventListener} fills with the headers as sent and received and the phase
 * durations (nanoseconds).
 */
public final class OkHttp3ResponseMetadata {
    /**
     * Set once the event listener has filled this record; until then it is ignored.
     */
    public volatile boolean isProcessed;

    public long connectionDuration;
    public long dnsDuration;
    public long handshakeDuration;
    public long requestHeadersDuration;
    public long requestBodyDuration;
    public long responseHeadersDuration;
    public long responseBodyDuration;

    public Headers requestHeaders;
    public Headers responseHeaders;
    public List<InetAddress> remoteAddress;
    public Handshake handshake;
}
