/*
 * Passes requests through unchanged. For responses, it finds the Content-Type header whatever its
 * key case and replaces the body with an empty array when the media type is image, video, audio or
 * model. A missing header or any other type leaves the response as it was.
 */
package com.cyrarix.sdk.monitors.http.filter;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.http.HttpRequest;
import com.cyrarix.sdk.monitors.http.HttpResponse;

import java.util.Map;

/**
 * Filter to drop bodies of binary media types
 */
public final class BinaryBodyFilter implements HTTPFilter {

    @Override
    @Nullable
    public HttpRequest filter(HttpRequest request) {
        return request;
    }

    @Override
    @Nullable
    public HttpResponse filter(HttpResponse response) {
        if (response == null) {
            return null;
        }

        Map<String, String> responseHeaders = response.getHeaders();
        String contentTypeHeader = null;
        for (String key : responseHeaders.keySet()) {
            if (key.equalsIgnoreCase("Content-Type")) {
                contentTypeHeader = responseHeaders.get(key);
                break;
            }
        }

        if (contentTypeHeader == null) {
            return response;
        }

        // Only the start of the value is tested, so "image/png; q=1" loses its body. The test is
        // case-sensitive, so "Image/png" keeps it.
        if (contentTypeHeader.startsWith("image/") ||
                contentTypeHeader.startsWith("video/") ||
                contentTypeHeader.startsWith("audio/") ||
                contentTypeHeader.startsWith("model/")) {
            return response.withBody(new byte[0]);
        }

        return response;
    }
}
