package com.cyrarix.sdk.instrumentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.http.HttpMonitorObserver;
import com.cyrarix.sdk.monitors.http.HttpRequest;
import com.cyrarix.sdk.monitors.http.HttpResponse;
import com.cyrarix.sdk.monitors.http.headers.HttpHeaders;
import com.cyrarix.sdk.monitors.http.metrics.HttpSizes;
import com.cyrarix.sdk.monitors.http.metrics.HttpTimings;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import app.util.text.StringHelper;

/**
 * Instrumentation of okhttp3 calls.
 *
 * 1. {@link CyraRixOkHttp3Interceptor} tags each request with an {@link OkHttp3ResponseMetadata}
 *    by {@link OkHttp3ResponseMetadata} class token and reports the request with its response or error.
 * 2. {@link CyraRixOkHttp3EventListener} fills that metadata with headers and timings and marks it
 *    as processed.
 * 3. Processed metadata replaces the headers taken from the request and response and adds timings.
 * 4. Replaced {@link Call#enqueue(Callback)} and {@link Call#execute()} calls are reported without
 *    metadata.
 */
public final class OkHttp3Instrument {

    /**
     * Builds the monitor request with headers, body and sizes. Headers are taken from the
     * metadata when it has them.
     *
     * @return request for the HTTP monitor
     */
    public static HttpRequest buildHttpRequest(
            @NonNull Request request,
            @NonNull Protocol protocol,
            @Nullable OkHttp3ResponseMetadata metadata
    ) throws IOException {
        Headers headers;
        byte[] requestBody = null;
        long requestBodySize = 0;
        // Parse headers
        if (metadata != null && metadata.requestHeaders != null) {
            headers = metadata.requestHeaders;
        } else {
            // Add content type and length of the body to the headers
            headers = request.headers();
            RequestBody body = request.body();
            if (body != null) {
                MediaType type = body.contentType();
                if (type != null) {
                    headers = headers.newBuilder()
                            .add("Content-Type", type.type() + "/" + type.subtype())
                            .add("content-length", String.valueOf(body.contentLength()))
                            .build();
                }
            }
        }
        // Parse request
        RequestBody body = request.body();
        if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            requestBody = buffer.readByteArray();
            // Falls back to the copied byte count when contentLength is -1; otherwise the declared
            // length wins.
            requestBodySize = requestBody.length;
            long contentLength = body.contentLength();
            if (contentLength != -1) {
                requestBodySize = contentLength;
            }
        }
        // Request line size
        StringBuilder requestLineBuilder = new StringBuilder();
        requestLineBuilder.append(request.method()).append(' ');
        HttpUrl url = request.url();
        String urlPath = url.encodedPath();
        String urlQuery = url.encodedQuery();
        requestLineBuilder.append(urlQuery != null ? StringHelper.concat(urlPath, '?', urlQuery) : urlPath)
                .append(' ').append(protocol.toString());
        // The 2 is the CRLF; for example "GET /a?b=1 HTTP/1.1" is 19 characters, giving 21.
        long requestLineSize = 2 + requestLineBuilder.length();
        long headersSize = headers.byteCount();
        // map data
        return new HttpRequest.Builder()
                .uid(HttpMonitorObserver.generateRequestUid())
                .url(request.url().toString())
                .method(request.method(), requestBody)
                .addHeaders(HttpHeaders.flatten(headers.toMultimap()))
                .sizes(new HttpSizes(requestLineSize, headersSize, requestBodySize))
                .build();
    }

    /**
     * Builds the monitor response with headers, body, sizes and, when metadata is given, timings.
     *
     * @return response for the HTTP monitor
     */
    public static HttpResponse buildHttpResponse(
            @NonNull Response response,
            @NonNull String requestUid,
            @Nullable HttpSizes requestSizes,
            @Nullable OkHttp3ResponseMetadata metadata,
            long tookMs
    ) throws IOException {
        byte[] responseBody = null;
        long bodySize = 0;
        long headersSize;
        long statusLineSize;
        Headers headers;
        HttpResponse.Builder builder;
        ResponseBody body = response.body();
        HttpTimings timings = null;
        // Parse headers
        if (metadata != null && metadata.responseHeaders != null) {
            headers = metadata.responseHeaders;
        } else {
            // Add content type of the body to the headers
            headers = response.headers();
            // Reading it again does not change the body; it is taken above from the same response.
            body = response.body();
            if (body != null) {
                MediaType type = body.contentType();
                if (type != null) {
                    headers = response.headers()
                            .newBuilder()
                            .add("Content-Type", type.type() + "/" + type.subtype())
                            .build();
                }
            }
        }
        // Parse body
        if (body != null) {
            BufferedSource source = body.source();
            // Buffers the entire body in memory; cloning the buffer leaves the bytes unread for
            // the app.
            source.request(Long.MAX_VALUE);
            responseBody = source.buffer().clone().readByteArray();
            bodySize = responseBody.length;
            long contentLength = body.contentLength();
            if (contentLength != -1) {
                bodySize = contentLength;
            }
        }
        // Headers and status line sizes
        headersSize = headers.byteCount();
        // Any protocol other than HTTP/1.0 is sized as HTTP/1.1, including HTTP/2.
        String protocol = response.protocol() == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1";
        statusLineSize = 2 + new StringBuilder().append(protocol).append(' ').append(response.code())
                .append(' ').append(response.message()).length();
        // Calculate timings
        if (metadata != null) {
            // Request time is headers plus body, e.g. 2 ms + 5 ms = 7 ms; durations come from
            // System.nanoTime and are not converted here.
            timings = new HttpTimings(metadata.connectionDuration, metadata.dnsDuration,
                    metadata.handshakeDuration,
                    metadata.requestHeadersDuration + metadata.requestBodyDuration,
                    metadata.responseHeadersDuration + metadata.responseBodyDuration);
        }
        // The request uid links the response to its request
        builder = new HttpResponse.Builder()
                .requestUid(requestUid)
                .code(response.code())
                .body(responseBody)
                .addHeaders(HttpHeaders.flatten(headers.toMultimap()))
                .requestSizes(requestSizes)
                .responseSizes(new HttpSizes(statusLineSize, headersSize, bodySize))
                .timings(timings)
                .tookMs(tookMs);
        // Build response
        return builder.build();
    }

    /**
     * Reports the request and its response to the okhttp3 tracker.
     *
     * @param request request sent to the server
     * @param response response received from the server
     * @param metadata data recorded by {@link CyraRixOkHttp3EventListener}, used only when processed
     * @param tookMs total duration of the call
     */
    public static void trackResponse(
            Request request,
            Response response,
            @Nullable OkHttp3ResponseMetadata metadata, long tookMs
    ) {
        try {
            // The interceptor tags a metadata even without the listener; unprocessed metadata has
            // zero timings and no headers, so it is dropped.
            if (metadata != null && !metadata.isProcessed) {
                // Metadata not filled by the event listener is ignored
                metadata = null;
            }
            HttpRequest logRequest = buildHttpRequest(request, response.protocol(), metadata);
            HttpMonitorObserver.getTracker("okhttp3").track(logRequest);
            HttpResponse logResponse = buildHttpResponse(response, logRequest.getUid(), logRequest.getSizes(),
                    metadata, tookMs);
            HttpMonitorObserver.getTracker("okhttp3").track(logResponse);
        } catch (Exception e) {
            CyrarixLogger.d(e);
        }
    }


    /**
     * Reports the request and an error-only response to the okhttp3 tracker.
     */
    public static void trackFailure(
            Request request, Throwable e,
            @Nullable OkHttp3ResponseMetadata metadata,
            long tookMs
    ) {
        try {
            if (metadata != null && !metadata.isProcessed) {
                // Metadata not filled by the event listener is ignored
                metadata = null;
            }
            // No response exists, so HTTP/1.1 is assumed for the request line size.
            HttpRequest logRequest = buildHttpRequest(request, Protocol.HTTP_1_1, metadata);
            HttpMonitorObserver.getTracker("okhttp3").track(logRequest);
            HttpResponse response = new HttpResponse.Builder()
                    .requestUid(logRequest.getUid())
                    .tookMs(tookMs)
                    .error(e.getMessage())
                    .build();
            HttpMonitorObserver.getTracker("okhttp3").track(response);
        } catch (Exception ex) {
            CyrarixLogger.d(ex);
        }
    }

    /**
     * Handle asynchronous calls to measure the total execution time.
     */
    @ReplaceMethodInsn(
            owner = "okhttp3/Call",
            name = "enqueue",
            desc = "(Lokhttp3/Callback;)V"
    )
    public static void enqueue(Call call, Callback responseCallback) {
        // The callback is wrapped so the timer starts at enqueue and the result is reported before
        // the app's callback runs.
        FirebasePerfOkHttpClient.enqueue(call, new TimedCallback(responseCallback));
    }

    /**
     * Handle synchronous calls to measure the total execution time.
     */
    @ReplaceMethodInsn(
            owner = "okhttp3/Call",
            name = "execute",
            desc = "()Lokhttp3/Response;"
    )
    public static Response execute(Call call) throws IOException {
        long start = System.nanoTime();
        try {
            Response firebaseResponse = FirebasePerfOkHttpClient.execute(call);
            long time = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            // Passes no metadata, so these calls are reported without listener headers or timings.
            trackResponse(firebaseResponse.request(), firebaseResponse, null, time);
            return firebaseResponse;
        } catch (Throwable e) {
            long time = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            // call.request() is used because a failed call has no response to take the sent
            // request from.
            trackFailure(call.request(), e, null, time);
            throw e;
        }
    }

    /**
     * Wraps the callback of an asynchronous call, reports the result and passes it on.
     */
    public static class TimedCallback implements Callback {

        public final Callback callback;
        public final long startNanos;

        public TimedCallback(Callback callback) {
            this.callback = callback;
            // Started when the call is enqueued, so the time includes waiting in the dispatcher
            // queue.
            this.startNanos = System.nanoTime();
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            long time = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
            trackFailure(call.request(), e, null, time);
            callback.onFailure(call, e);
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            long time = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
            // Tracking buffers the body before the app's callback reads it.
            trackResponse(response.request(), response, null, time);
            callback.onResponse(call, response);
        }
    }
}
