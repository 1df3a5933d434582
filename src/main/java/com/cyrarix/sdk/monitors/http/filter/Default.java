package com.cyrarix.sdk.monitors.http.filter;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.http.HttpRequest;
import com.cyrarix.sdk.monitors.http.HttpResponse;

/**
 * The filter used when the app gives none: everything is reported as it is.
 */
public final class Default implements HTTPFilter {

    @Override
    @Nullable
    public HttpRequest filter(HttpRequest request) {
        return request;
    }

    @Override
    @Nullable
    public HttpResponse filter(HttpResponse response) {
        return response;
    }
}
