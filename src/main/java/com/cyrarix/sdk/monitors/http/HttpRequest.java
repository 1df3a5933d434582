package com.cyrarix.sdk.monitors.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.http.metrics.HttpSizes;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.msgpack.core.Preconditions.checkArgument;
import static org.msgpack.core.Preconditions.checkNotNull;
import static org.msgpack.core.Preconditions.checkState;

/**
 * Immutable snapshot of an outgoing request; uid, url and method are checked as non-null in
 * build().
 */
public class HttpRequest {

    @JsonProperty("uid")
    @NonNull
    public final String uid;

    @JsonProperty("url")
    @NonNull
    public final String url;

    @JsonProperty("method")
    @NonNull
    public final String method;

    @JsonProperty("body")
    @Nullable
    public final byte[] body;

    @JsonProperty("headers")
    @NonNull
    public final Map<String, String> headers;

    @JsonIgnore
    @Nullable
    public final HttpSizes sizes;

    /**
     * The headers map is shared with the builder, not copied.
     */
    private HttpRequest(Builder builder) {
        uid = builder.uid;
        url = builder.url;
        method = builder.method;
        body = builder.body;
        headers = builder.headers;
        sizes = builder.sizes;
    }

    @Nullable
    public byte[] getBody() {
        return body;
    }

    @NonNull
    public Map<String, String> getHeaders() {
        return headers;
    }

    @NonNull
    public String getMethod() {
        return method;
    }

    @Nullable
    public HttpSizes getSizes() {
        return sizes;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    /**
     * Bodies are compared by content; sizes count only when both are null or both are equal.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (null == other || HttpRequest.class != other.getClass()) {
            return false;
        }
        final HttpRequest request = (HttpRequest) other;
        return uid.equals(request.uid)
                && url.equals(request.url)
                && method.equals(request.method)
                && Arrays.equals(body, request.body)
                && headers.equals(request.headers)
                && (null != sizes ? sizes.equals(request.sizes) : null == request.sizes);
    }

    @Override
    public int hashCode() {
        int result = uid.hashCode();
        result = 31 * result + url.hashCode();
        result = 31 * result + method.hashCode();
        result = 31 * result + Arrays.hashCode(body);
        result = 31 * result + headers.hashCode();
        result = 31 * result + (null != sizes ? sizes.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HttpRequest{"
                + "uid='" + uid + '\''
                + ", url='" + url + '\''
                + ", method='" + method + '\''
                + ", body=" + Arrays.toString(body)
                + ", headers=" + headers
                + ", sizes=" + sizes
                + '}';
    }

    /**
     * Returns a copy with the new body; Builder(this) reuses the same headers map, so adding
     * headers to that builder also changes this request.
     */
    public HttpRequest withBody(byte[] bytes) {
        return newBuilder().body(bytes).build();
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static class Builder {

        public String uid;

        public String url;

        public String method;

        public byte[] body;

        /**
         * Starts empty so addHeader works on a new builder without any setup.
         */
        public Map<String, String> headers = new HashMap<>();

        public HttpSizes sizes;

        public Builder() {

        }

        public Builder(HttpRequest request) {
            uid = request.getUid();
            url = request.getUrl();
            method = request.getMethod();
            body = request.getBody();
            headers = request.getHeaders();
            sizes = request.getSizes();
        }

        public Builder addHeader(@NonNull String name, @NonNull String value) {
            checkNotNull(name, "name can't be null");
            checkNotNull(value, "value can't be null");
            headers.put(name, value);
            return this;
        }

        public Builder addHeaders(@NonNull Map<String, String> headers) {
            checkNotNull(headers, "headers can't be null");
            this.headers.putAll(headers);
            return this;
        }

        public Builder body(@Nullable byte[] body) {
            this.body = body;
            return this;
        }

        /**
         * These fields have no defaults, so each must be set first; an unset field throws
         * IllegalStateException.
         */
        public HttpRequest build() {
            checkState(url != null, "url can't be null");
            checkState(uid != null, "uid can't be null");
            checkState(method != null, "method can't be null");

            return new HttpRequest(this);
        }

        public Builder method(@NonNull String method) {
            checkNotNull(method, "method can't be null");
            // An empty method is rejected here, while build() only checks for null.
            checkArgument(method.length() > 0, "method can't be empty");
            this.method = method;
            return this;
        }

        public Builder method(@NonNull String method, @Nullable byte[] body) {
            checkNotNull(method, "method can't be null");
            checkArgument(method.length() > 0, "method can't be empty");
            this.method = method;
            this.body = body;
            return this;
        }

        public Builder removeHeader(@NonNull String name) {
            checkNotNull(name, "name can't be null");
            headers.remove(name);
            return this;
        }

        public Builder sizes(HttpSizes sizes) {
            this.sizes = sizes;
            return this;
        }

        public Builder uid(@NonNull String uid) {
            checkNotNull(uid, "uid can't be null");
            this.uid = uid;
            return this;
        }

        public Builder url(@NonNull String uri) {
            checkNotNull(uri, "url can't be null");
            url = uri;
            return this;
        }

    }

}
