package com.cyrarix.sdk.monitors.http.filter;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.http.HttpRequest;
import com.cyrarix.sdk.monitors.http.HttpResponse;

/**
 * Lets the app change or drop what the HTTP monitor reports: return the request or response as
 * it should be sent, or null to drop it (a dropped request drops its response too).
 */
public interface HTTPFilter {

    @Nullable
    HttpRequest filter(HttpRequest request);

    @Nullable
    HttpResponse filter(HttpResponse response);
}
