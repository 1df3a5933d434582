/*
 * Reports okhttp2 calls to the HTTP monitor's okhttp2 tracker. intercept builds a monitor request
 * from the outgoing request, copying its body and computing sizes, tracks it, then proceeds the
 * chain. On success it builds a monitor response with a copied body and tracks it; on any
 * Throwable it tracks an error response and rethrows. Both carry the request's uid. Before headers
 * are flattened and measured, the helpers add a Content-Type taken from the body, plus a
 * Content-Length for requests. newCall replaces client newCall calls with an OkHttp2Call.
 */
package com.cyrarix.sdk.instrumentation;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.http.HttpMonitorObserver;
import com.cyrarix.sdk.monitors.http.HttpRequest;
import com.cyrarix.sdk.monitors.http.HttpResponse;
import com.cyrarix.sdk.monitors.http.headers.HttpHeaders;
import com.cyrarix.sdk.monitors.http.metrics.HttpSizes;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.internal.http.RequestLine;
import com.squareup.okhttp.internal.http.StatusLine;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Instrumentation of okhttp2 calls used by {@link CyraRixOkHttp2Interceptor} and by the
 * replaced {@link OkHttpClient} newCall calls.
 */
public class OkHttp2Instrument {

    /**
     * Builds the request with {@link OkHttp2Instrument#buildHttpRequest(Request)} and the response with
     * {@link OkHttp2Instrument#buildHttpResponse(Response, HttpSizes, String, long)} and reports them,
     * or the error, to the okhttp2 tracker.
     */
    public static Response intercept(Interceptor.Chain chain) throws IOException {
        HttpRequest request = buildHttpRequest(chain.request());
        // The request is tracked before it is sent, so it shows even if the call then fails.
        HttpMonitorObserver.getTracker("okhttp2").track(request);
        long start = System.nanoTime();
        try {
            Response originalResponse = chain.proceed(chain.request());
            long time = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            // Passing the request uid and sizes links this response to the request tracked above.
            HttpResponse response = buildHttpResponse(originalResponse, request.getSizes(), request.getUid(), time);
            HttpMonitorObserver.getTracker("okhttp2").track(response);
            return originalResponse;
        } catch (Throwable e) {
            long time = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            // The error response has no code, body or headers, only the uid, duration and the
            // exception message.
            HttpResponse response = new HttpResponse.Builder()
                    .requestUid(request.getUid())
                    .tookMs(time)
                    .error(e.getMessage())
                    .build();
            HttpMonitorObserver.getTracker("okhttp2").track(response);
            // Rethrows the same Throwable so callers see the failure unchanged.
            throw e;
        }
    }

    /**
     * Replaces {@link OkHttpClient#newCall(Request)} and wraps the created {@link Call} in
     * {@link OkHttp2Call}.
     */
    @ReplaceMethodInsn(
            owner = "com/squareup/okhttp/OkHttpClient",
            name = "newCall",
            desc = "(Lcom/squareup/okhttp/Request;)Lcom/squareup/okhttp/Call;"
    )
    public static Call newCall(OkHttpClient client, Request request) {
        // Builds an OkHttp2Call from the client and request, creating the client's own call first.
        return new OkHttp2Call(client, request, client.newCall(request));
    }

    /**
     * Call created for the replaced {@link OkHttpClient#newCall(Request)} calls.
     */
    public static final class OkHttp2Call extends Call {

        public OkHttp2Call(
                OkHttpClient client, Request originalRequest, Call originalCall) {
            super(client, originalRequest);
        }
    }

    /**
     * Builds the monitor request with headers, body and sizes.
     */
    public static HttpRequest buildHttpRequest(Request request) throws IOException {
        RequestBody body = request.body();
        Headers headers;
        byte[] requestBody = null;
        long requestBodySize = 0;

        headers = requestHeadersWithContentInfo(request);
        if (body != null) {
            // The body is written into a separate buffer and its bytes are kept for the monitor.
            requestBody = readRequestBody(body);
            // The declared length wins when known; with contentLength -1 and 42 bytes written, the
            // size is 42.
            requestBodySize = body.contentLength() != -1 ? body.contentLength() : requestBody.length;
        }
        // Header size is the character count of the headers' text form, including any added
        // Content-Type and Content-Length.
        long headersSize = headers.toString().length();
        // Adds 2 to the length of the request path; for path "/a?b=1" of 6 characters the size is
        // 8.
        long requestLineSize = 2 + RequestLine.requestPath(request.httpUrl()).length();

        return new HttpRequest.Builder()
                .uid(HttpMonitorObserver.generateRequestUid())
                .url(request.url().toString())
                .method(request.method(), requestBody)
                .addHeaders(HttpHeaders.flatten(headers.toMultimap()))
                .sizes(new HttpSizes(requestLineSize, headersSize, requestBodySize))
                .build();
    }

    public static byte[] readRequestBody(@NonNull RequestBody body) throws IOException {
        Buffer requestCopy = new Buffer();
        // Writes the whole body into the buffer, then readByteArray drains that buffer into the
        // returned array.
        body.writeTo(requestCopy);
        return requestCopy.readByteArray();
    }

    public static Headers requestHeadersWithContentInfo(Request request) throws IOException {
        RequestBody body = request.body();
        if (body != null) {
            // Only a body with a media type gets the extra headers; otherwise the request headers
            // are returned as they are.
            MediaType type = request.body().contentType();
            if (type != null) {
                // The added Content-Type keeps only type and subtype, so parameters such as a
                // charset are dropped; Content-Length is the body's contentLength as text.
                return request.headers()
                        .newBuilder()
                        .add("Content-Type", type.type() + "/" + type.subtype())
                        .add("Content-Length", String.valueOf(body.contentLength()))
                        .build();
            }
        }
        return request.headers();
    }

    public static HttpResponse buildHttpResponse(Response response,
            HttpSizes requestSizes, String requestUid, long time
    ) throws IOException {
        ResponseBody body = response.body();
        byte[] responseBody = null;
        long bodySize = 0;

        Headers headers = responseHeadersWithContentType(response);
        if (body != null) {
            BufferedSource source = body.source();
            // Requesting Long.MAX_VALUE buffers the whole response body in the source.
            source.request(Long.MAX_VALUE);
            // Reading from a clone of the buffer leaves the buffered bytes in place for the caller
            // that reads the body later.
            responseBody = source.buffer().clone().readByteArray();
            // Same rule as the request: declared length when known, otherwise the number of bytes
            // copied.
            bodySize = body.contentLength() != -1 ? body.contentLength() : responseBody.length;
        }
        long headersSize = headers.toString().length();
        // Adds 2 to the length of the status line's text form.
        long statusLineSize = 2 + StatusLine.get(response).toString().length();

        return new HttpResponse.Builder()
                .requestUid(requestUid)
                .code(response.code())
                .body(responseBody)
                .addHeaders(HttpHeaders.flatten(headers.toMultimap()))
                .tookMs(time)
                .requestSizes(requestSizes)
                .responseSizes(new HttpSizes(statusLineSize, headersSize, bodySize))
                .build();
    }

    public static Headers responseHeadersWithContentType(Response response) {
        ResponseBody body = response.body();
        if (body != null) {
            MediaType type = body.contentType();
            if (type != null) {
                // Only Content-Type is added here; unlike the request side there is no
                // Content-Length.
                return response.headers()
                        .newBuilder()
                        .add("Content-Type", type.type() + "/" + type.subtype())
                        .build();
            }
        }
        return response.headers();
    }
}
