/*
 * Records network timings and connection data of one okhttp3 call and writes them into the
 * OkHttp3ResponseMetadata tagged on its request. Each start callback stamps System.nanoTime and
 * the matching end callback stores the difference, in nanoseconds. Connection, DNS and handshake
 * results are held in fields until requestHeadersEnd finds the metadata tag, copies them in and
 * flags it as processed. Later request body and response callbacks write straight into that
 * metadata, and only when it was found.
 */
package com.cyrarix.sdk.instrumentation;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A {@link EventListener} that records timings and connection data of okHttp3 calls.
 *
 * To attach it add the following code to {@link okhttp3.OkHttpClient.Builder}:
 * <code>
 * builder.eventListenerFactory(new CyraRixOkHttp3EventListener.Factory());
 * </code>
 *
 * The recorded data is written into the {@link OkHttp3ResponseMetadata} that
 * {@link CyraRixOkHttp3Interceptor} puts in the {@link Request.Builder#tag(Class, Object)} by
 * {@link OkHttp3ResponseMetadata}
 * class token.
 */
public class CyraRixOkHttp3EventListener extends EventListener {

    /**
     * Factory for pairing with {@link CyraRixOkHttp3Interceptor}
     */
    public static class Factory implements EventListener.Factory {

        @NonNull
        @Override
        public EventListener create(@NonNull Call call) {
            // A new listener for each call keeps start stamps and durations of concurrent calls
            // apart.
            return new CyraRixOkHttp3EventListener();
        }
    }

    // Start timings
    public long connectStartTime;
    /**
     * Raw System.nanoTime readings, meaningful only as the subtrahend in the matching end
     * callback.
     */
    public long secureConnectStartTime;
    public long dnsStartTime;
    public long requestHeadersStartTime;
    public long requestBodyStartTime;
    public long responseHeadersStartTime;
    public long responseBodyStartTime;

    // Timings
    public long connectionDuration;
    /**
     * Nanosecond durations held until requestHeadersEnd copies them; a phase with no end event
     * leaves its field at 0, e.g. handshakeDuration for a call that never reaches
     * secureConnectEnd.
     */
    public long dnsDuration;
    public long handshakeDuration;

    // Params
    public List<InetAddress> remoteAddresses;
    /**
     * Handshake and remote addresses are copied unchanged into the metadata.
     */
    public Handshake handshake;

    /**
     * Null until requestHeadersEnd finds the tag; the body and response callbacks skip recording
     * while it is null.
     */
    public OkHttp3ResponseMetadata metadata;

    // Timing methods

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        // Pairs with connectionAcquired; a pooled connection skips connectStart and so reports no
        // connect time.
        connectStartTime = System.nanoTime();
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        // With no connectStart before this, the stamp is still 0, and subtracting it would report
        // the whole nanoTime reading, so 0 is used. Example: connectStart at 1_000_000 and
        // acquisition at 3_500_000 give 2_500_000 ns.
        connectionDuration = connectStartTime == 0 ? 0 : System.nanoTime() - connectStartTime;
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        dnsDuration = System.nanoTime() - dnsStartTime;
        // Kept so the metadata can report which addresses DNS returned.
        remoteAddresses = inetAddressList;
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        dnsStartTime = System.nanoTime();
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        if (metadata != null) {
            // Measured from requestBodyStart; needs requestHeadersEnd to have set metadata first.
            metadata.requestBodyDuration = System.nanoTime() - requestBodyStartTime;
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        requestBodyStartTime = System.nanoTime();
    }


    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        // The tag is put there by CyraRixOkHttp3Interceptor; without it this returns null and
        // nothing of this call reaches the metadata.
        metadata = request.tag(OkHttp3ResponseMetadata.class);
        if (metadata != null) {
            // Marks the metadata as filled by this listener, so the instrument uses it
            metadata.isProcessed = true;
            // Connection values recorded after this point are not copied, because the copy happens
            // only here.
            metadata.requestHeadersDuration = System.nanoTime() - requestHeadersStartTime;
            metadata.connectionDuration = connectionDuration;
            metadata.handshakeDuration = handshakeDuration;
            metadata.dnsDuration = dnsDuration;
            metadata.requestHeaders = request.headers();
            metadata.remoteAddress = remoteAddresses;
            metadata.handshake = handshake;
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        requestHeadersStartTime = System.nanoTime();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        if (metadata != null) {
            metadata.responseBodyDuration = System.nanoTime() - responseBodyStartTime;
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        responseBodyStartTime = System.nanoTime();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        if (metadata != null) {
            metadata.responseHeadersDuration = System.nanoTime() - responseHeadersStartTime;
            // These headers later replace the ones the instrument would read from the response
            // itself.
            metadata.responseHeaders = response.headers();
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        responseHeadersStartTime = System.nanoTime();
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        // Measured from secureConnectStart; the handshake is stored for the metadata.
        handshakeDuration = System.nanoTime() - secureConnectStartTime;
        this.handshake = handshake;
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        secureConnectStartTime = System.nanoTime();
    }

}
