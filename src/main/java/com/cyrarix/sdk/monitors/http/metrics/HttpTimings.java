/*
 * Immutable value holding five durations for one HTTP exchange: connect, DNS lookup, secure
 * handshake, request and response. Jackson serializes it under its JSON property names, and it
 * compares field by field. No unit is fixed here; values are whatever the creator passes.
 */
package com.cyrarix.sdk.monitors.http.metrics;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HttpTimings {

    @JsonProperty("connectDuration")
    @NonNull
    public final Long connectDuration;

    @JsonProperty("domainLookupDuration")
    @NonNull
    public final Long domainLookupDuration;

    @JsonProperty("secureHandshakeDuration")
    @NonNull
    public final Long secureHandshakeDuration;

    @JsonProperty("requestDuration")
    @NonNull
    public final Long requestDuration;

    @JsonProperty("responseDuration")
    @NonNull
    public final Long responseDuration;

    /**
     * Every argument must be non-null, since equals and hashCode call methods on each boxed field.
     * All five parameters are Long, so passing two in the wrong order still compiles but mislabels
     * them.
     */
    public HttpTimings(@NonNull Long connectDuration, @NonNull Long domainLookupDuration, @NonNull Long secureHandshakeDuration, @NonNull Long requestDuration, @NonNull Long responseDuration) {
        this.connectDuration = connectDuration;
        this.domainLookupDuration = domainLookupDuration;
        this.secureHandshakeDuration = secureHandshakeDuration;
        this.requestDuration = requestDuration;
        this.responseDuration = responseDuration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class check, so a subclass never compares equal to a base instance.
        if (o == null || HttpTimings.class != o.getClass()) return false;

        HttpTimings that = (HttpTimings) o;

        if (!connectDuration.equals(that.connectDuration)) return false;
        if (!domainLookupDuration.equals(that.domainLookupDuration))
            return false;
        if (!secureHandshakeDuration.equals(that.secureHandshakeDuration))
            return false;
        if (!requestDuration.equals(that.requestDuration)) return false;
        return responseDuration.equals(that.responseDuration);

    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, matching equals so that equal
        // timings hash alike.
        int result = connectDuration.hashCode();
        result = 31 * result + domainLookupDuration.hashCode();
        result = 31 * result + secureHandshakeDuration.hashCode();
        result = 31 * result + requestDuration.hashCode();
        result = 31 * result + responseDuration.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The lookup and handshake fields print as "dnsDuration" and "handshakeDuration", unlike
        // their JSON names, so log text won't match the serialized keys.
        return "HttpTimings{" +
                "connectDuration=" + connectDuration +
                ", dnsDuration=" + domainLookupDuration +
                ", handshakeDuration=" + secureHandshakeDuration +
                ", requestDuration=" + requestDuration +
                ", responseDuration=" + responseDuration +
                '}';
    }
}
