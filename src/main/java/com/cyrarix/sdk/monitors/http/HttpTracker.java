/*
 * Tags HTTP requests and responses with a fixed tracker id and passes them to whichever
 * TrackListener is set at that moment. When no listener is set, tracking does nothing.
 */
package com.cyrarix.sdk.monitors.http;

public final class HttpTracker {
    public final String trackerId;
    public TrackListener listener;

    public HttpTracker(String trackerId) {
        this.trackerId = trackerId;
    }

    /**
     * Uses the service name as the tracker id, unchanged.
     */
    public static HttpTracker create(String serviceName) {
        return new HttpTracker(serviceName);
    }

    /**
     * listener is a public mutable field that may be assigned after construction; calls made
     * before then are dropped.
     */
    public void track(HttpRequest request) {
        if (listener != null) {
            listener.onRequest(trackerId, request);
        }
    }

    public void track(HttpResponse response) {
        if (listener != null) {
            listener.onResponse(trackerId, response);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HttpTracker that = (HttpTracker) o;

        // Trackers are equal only when both the id and the listener match, so two trackers with
        // the same id but different listeners differ.
        if (trackerId != null ? !trackerId.equals(that.trackerId) : that.trackerId != null) return false;
        return listener != null ? listener.equals(that.listener) : that.listener == null;

    }

    @Override
    public int hashCode() {
        int result = trackerId != null ? trackerId.hashCode() : 0;
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }
}
