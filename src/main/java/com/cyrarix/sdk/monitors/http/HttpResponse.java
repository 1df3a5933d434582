/*
 * Immutable record of one observed HTTP response, written to JSON through the Jackson property
 * names, and created only through the nested Builder because the constructor is private. A Builder
 * is filled by setters that check their input. build then requires requestUid, turns an unset code
 * or tookMs into 0 and wraps the headers in a read-only map. To change a built response,
 * newBuilder seeds a Builder from every field and build makes a new instance; withBody is that
 * path for the body alone. equals and hashCode cover all nine fields, and the body is compared by
 * its bytes.
 */
package com.cyrarix.sdk.monitors.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.http.metrics.HttpSizes;
import com.cyrarix.sdk.monitors.http.metrics.HttpTimings;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.msgpack.core.Preconditions;

public class HttpResponse {
    @JsonProperty("code")
    @NonNull
    public final Integer code;

    @JsonProperty("requestUid")
    @NonNull
    public final String requestUid;

    /**
     * NON_EMPTY leaves this key out of the JSON when the error is null or an empty string.
     */
    @JsonProperty("error")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @Nullable
    public final String error;

    /**
     * Left out of the JSON when null or of length zero. Length zero is also what a Builder that
     * never set a body produces, since it starts with an empty array.
     */
    @JsonProperty("body")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @Nullable
    public final byte[] body;

    /**
     * Read-only once built; to change the headers, go through newBuilder and addHeaders, which
     * work on a fresh copy.
     */
    @JsonProperty("headers")
    @NonNull
    public final Map<String, String> headers;

    /**
     * Is 0 only when the Builder never received a duration, because the tookMs setter itself
     * rejects 0 and negatives.
     */
    @JsonProperty("tookMs")
    @NonNull
    public final Long tookMs;

    @JsonProperty("requestSizes")
    @Nullable
    public final HttpSizes requestSizes;

    @JsonProperty("responseSizes")
    @Nullable
    public final HttpSizes responseSizes;

    @JsonProperty("timings")
    @Nullable
    public final HttpTimings timings;
    
    /**
     * Reached only from Builder.build, which has already applied the defaults and the requestUid
     * check.
     */
    private HttpResponse(@NonNull String requestUid,
                         @NonNull Integer code,
                         @Nullable String error,
                         @Nullable byte[] body,
                         @Nullable HttpSizes requestSizes,
                         @Nullable HttpSizes responseSizes,
                         @Nullable HttpTimings timings,
                         @NonNull Map<String, String> headers,
                         @NonNull Long tookMs) {
        this.requestUid = requestUid;
        this.code = code;
        this.error = error;
        this.body = body;
        this.requestSizes = requestSizes;
        this.responseSizes = responseSizes;
        this.timings = timings;
        this.headers = headers;
        this.tookMs = tookMs;
    }

    @Nullable
    public byte[] getBody() {
        return body;
    }

    @NonNull
    public Integer getCode() {
        return code;
    }

    @Nullable
    public String getError() {
        return error;
    }

    @NonNull
    public Map<String, String> getHeaders() {
        return headers;
    }

    @NonNull
    public String getRequestUid() {
        return requestUid;
    }

    @NonNull
    public Long getTookMs() {
        return tookMs;
    }

    /**
     * All other fields carry over through newBuilder. Values such as tookMs 0 survive because the
     * copy constructor writes fields directly and skips the setter checks. Passing null yields a
     * response with no body key in the JSON.
     */
    public HttpResponse withBody(byte[] body) {
        return newBuilder()
            .body(body)
            .build();
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so an instance of a subclass never equals an
        // HttpResponse.
        if (o == null || HttpResponse.class != o.getClass()) return false;

        HttpResponse response = (HttpResponse) o;

        if (!tookMs.equals(response.tookMs)) return false;
        if (!code.equals(response.code)) return false;
        if (!requestUid.equals(response.requestUid)) return false;
        if (error != null ? !error.equals(response.error) : response.error != null) return false;
        // Compares contents: two null bodies are equal, but a null body and an empty body are not.
        if (!Arrays.equals(body, response.body)) return false;
        if (!headers.equals(response.headers)) return false;
        if (requestSizes != null ? !requestSizes.equals(response.requestSizes) : response.requestSizes != null)
            return false;
        if (responseSizes != null ? !responseSizes.equals(response.responseSizes) : response.responseSizes != null)
            return false;

        return timings != null ? timings.equals(response.timings) : response.timings == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal responses hash alike;
        // Arrays.hashCode hashes the body by content.
        int result = tookMs.hashCode();
        result = 31 * result + code.hashCode();
        result = 31 * result + requestUid.hashCode();
        result = 31 * result + (error != null ? error.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(body);
        result = 31 * result + headers.hashCode();
        result = 31 * result + (requestSizes != null ? requestSizes.hashCode() : 0);
        result = 31 * result + (responseSizes != null ? responseSizes.hashCode() : 0);
        result = 31 * result + (timings != null ? timings.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "tookMs=" + tookMs +
                ", code=" + code +
                ", requestUid='" + requestUid + '\'' +
                ", error='" + error + '\'' +
                ", body=" + Arrays.toString(body) +
                ", headers=" + headers +
                ", requestSizes=" + requestSizes +
                ", responseSizes=" + responseSizes +
                ", timings=" + timings +
                '}';
    }

    public static final class Builder {
        public String requestUid;
        public Integer code;
        public String error;
        /**
         * Starts empty so addHeaders can merge into it; the copy constructor replaces it with a
         * fresh HashMap.
         */
        public Map<String, String> headers = new HashMap<>();
        /**
         * Defaults to an empty array, not null, so a response built without a body still holds a
         * non-null body.
         */
        public byte[] body = new byte[0];
        public Long tookMs;
        public HttpSizes requestSizes;
        public HttpSizes responseSizes;
        public HttpTimings timings;

        public Builder() {}

        public Builder addHeaders(@NonNull Map<String, String> headers) {
            Preconditions.checkNotNull(headers, "headers can't be null");
            // A key added again takes the later value: adding {A=1} and then {A=2} leaves A=2.
            this.headers.putAll(headers);

            return this;
        }

        public Builder body(@Nullable byte[] body) {
            this.body = body;

            return this;
        }

        public HttpResponse build() {
            // requestUid is the only field build insists on. A Builder made with the no-arg
            // constructor must have requestUid called first, or the checkState fails.
            Preconditions.checkState(requestUid != null, "requestUid can't be null");
            return new HttpResponse(
                requestUid,
                null != code ? code : 0,
                error,
                body,
                requestSizes,
                responseSizes,
                timings,
                Collections.unmodifiableMap(headers),
                null != tookMs ? tookMs : 0
            );
        }

        public Builder code(@NonNull Integer code) {
            // Accepts 0, which is also the unset default, and fails for -1; a null argument throws
            // on unboxing before the check runs.
            Preconditions.checkState(code >= 0, "code < 0: " + code);
            this.code = code;

            return this;
        }

        public Builder error(@Nullable String error) {
            this.error = error;

            return this;
        }

        public Builder requestSizes(HttpSizes requestSizes) {
            this.requestSizes = requestSizes;
            return this;
        }

        public Builder requestUid(@NonNull String requestUid) {
            Preconditions.checkNotNull(requestUid, "requestUid can't be null");
            this.requestUid = requestUid;

            return this;
        }

        public Builder responseSizes(HttpSizes responseSizes) {
            this.responseSizes = responseSizes;
            return this;
        }

        public Builder timings(HttpTimings timings) {
            this.timings = timings;
            return this;
        }

        public Builder tookMs(@NonNull Long tookMs) {
            // Must be strictly positive: passing 0 fails here, even though build uses 0 for a
            // duration that was never set.
            Preconditions.checkState(tookMs > 0, "tookMs <= 0: " + tookMs);
            this.tookMs = tookMs;

            return this;
        }

        public Builder(HttpResponse response) {
            requestUid = response.getRequestUid();
            code = response.getCode();
            error = response.getError();
            // copied so that addHeaders still works on the unmodifiable map of a built response
            headers = new HashMap<>(response.getHeaders());
            // The body array is the source response's own array, shared rather than copied.
            body = response.getBody();
            tookMs = response.getTookMs();
            // These three fields have no getters, so their public fields are read directly.
            timings = response.timings;
            requestSizes = response.requestSizes;
            responseSizes = response.responseSizes;
        }
    }
}
