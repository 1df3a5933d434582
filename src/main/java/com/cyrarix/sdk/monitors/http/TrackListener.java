/*
 * Receives each tracked request or response along with its tracker id.
 */
package com.cyrarix.sdk.monitors.http;

public interface TrackListener {
    void onRequest(String trackerId, HttpRequest request);

    void onResponse(String trackerId, HttpResponse response);
}
