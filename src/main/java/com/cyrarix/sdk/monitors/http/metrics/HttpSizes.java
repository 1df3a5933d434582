/*
 * Immutable value holding byte counts for the status line, headers and body of one HTTP message.
 * Jackson serializes it under those names, and it compares by value.
 */
package com.cyrarix.sdk.monitors.http.metrics;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HttpSizes {

    @JsonProperty("statusLine")
    @NonNull
    public final Long statusLine;

    @JsonProperty("headers")
    @NonNull
    public final Long headers;

    @JsonProperty("body")
    @NonNull
    public final Long body;

    /**
     * All three values must be non-null, because equals and hashCode call methods on each field
     * without checking.
     */
    public HttpSizes(@NonNull Long statusLine, @NonNull Long headers, @NonNull Long body) {
        this.statusLine = statusLine;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so a subclass instance is never
        // equal to a plain HttpSizes.
        if (o == null || HttpSizes.class != o.getClass()) return false;

        HttpSizes that = (HttpSizes) o;


        if (!statusLine.equals(that.statusLine)) return false;
        if (!headers.equals(that.headers)) return false;
        return body.equals(that.body);

    }

    @Override
    public int hashCode() {
        int result = statusLine.hashCode();
        result = 31 * result + headers.hashCode();
        result = 31 * result + body.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "HttpSizes{" +
                "statusLine=" + statusLine +
                ", headers=" + headers +
                ", body=" + body +
                '}';
    }
}
