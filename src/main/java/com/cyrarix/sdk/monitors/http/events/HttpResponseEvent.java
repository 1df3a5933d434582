/*
 * Wraps one HTTP response with the id of the tracker that reported it and a large-body flag,
 * written as JSON under the event name http-response. Unlike the request event, it carries the
 * tracker id. equals and hashCode compare all three fields, and either reference field may be
 * null.
 */
package com.cyrarix.sdk.monitors.http.events;

import com.cyrarix.sdk.core.message.Event;
import com.cyrarix.sdk.monitors.http.HttpResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

@Event("http-response")
public class HttpResponseEvent {
    /**
     * Written as the JSON key tracker, not trackerId.
     */
    @JsonProperty("tracker")
    public final String trackerId;

    @JsonProperty("response")
    public final HttpResponse response;

    @JsonProperty("large_body")
    public final boolean largeBody;

    public HttpResponseEvent(String trackerId, HttpResponse response, boolean largeBody) {
        this.trackerId = trackerId;
        this.response = response;
        this.largeBody = largeBody;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || HttpResponseEvent.class != o.getClass()) return false;

        HttpResponseEvent that = (HttpResponseEvent) o;

        // Checks the boolean first, then the id, and only then the response, whose own equals
        // compares the body bytes.
        if (largeBody != that.largeBody) return false;
        if (trackerId != null ? !trackerId.equals(that.trackerId) : that.trackerId != null) return false;
        return response != null ? response.equals(that.response) : that.response == null;

    }

    @Override
    public int hashCode() {
        int result = trackerId != null ? trackerId.hashCode() : 0;
        result = 31 * result + (response != null ? response.hashCode() : 0);
        result = 31 * result + (largeBody ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HttpResponseEvent{" +
                "trackerId='" + trackerId + '\'' +
                ", response=" + response +
                ", largeBody=" + largeBody +
                '}';
    }
}
