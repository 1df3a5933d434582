package com.cyrarix.sdk.monitors.http.filter;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.http.HttpRequest;
import com.cyrarix.sdk.monitors.http.HttpResponse;

/**
 * The monitor's own filter, run on what the app's filter returned: a request or response the
 * app's filter dropped (null) stays dropped.
 */
public final class InternalFilter implements HTTPFilter {

    @Override
    @Nullable
    public HttpRequest filter(@Nullable HttpRequest request) {
        return request;
    }

    @Override
    @Nullable
    public HttpResponse filter(@Nullable HttpResponse response) {
        return response;
    }
}
