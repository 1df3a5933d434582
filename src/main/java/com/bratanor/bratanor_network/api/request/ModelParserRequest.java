/*
 * Volley request that decodes the response body into text and parses it into an instance of
 * dataClass with the Simple XML Persister, then hands that object to listener. A RegistryMatcher,
 * when given, configures the Persister with custom value transforms. getParams supplies the form
 * fields for the body, and getHeaders always forces a form-encoded Content-Type. POST requests get
 * a cache key that also depends on the params. Instances come from three public constructors or
 * from Builder, which goes through the private all-fields constructor.
 */
package com.bratanor.bratanor_network.api.request;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.RegistryMatcher;

/**
 * ModelParserRequest
 *
 * @param <T> model class that response is parsed to.
 */
public class ModelParserRequest<T> extends Request<T> {
    /**
     * Not final, because getHeaders replaces it with a fresh copy on every call, so after the
     * first call it holds the map with Content-Type added.
     */
    public Map<String, String> headers;
    public final Class<T> dataClass;
    public final Map<String, String> params;
    public final Response.Listener<T> listener;
    /**
     * When non-null, parseNetworkResponse builds its Persister with this matcher; when null, it
     * uses a default Persister.
     */
    public final RegistryMatcher registryMatcher;

    /**
     * Accepts any Volley method constant, but always leaves headers and registryMatcher null.
     */
    public ModelParserRequest(final Class<T> dataClass,
                              final int method,
                              final String url,
                              final Map<String, String> params,
                              final Response.Listener<T> listener,
                              final Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.dataClass = dataClass;
        this.headers = null;
        this.params = params;
        this.listener = listener;
        this.registryMatcher = null;
    }

    /**
     * GET request
     *
     * @param dataClass     model class that response will parsed to.
     * @param listener      response listener.
     * @param errorListener error listener.
     */
    public ModelParserRequest(final Class<T> dataClass,
                              final String url,
                              final Response.Listener<T> listener,
                              final Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.dataClass = dataClass;
        this.headers = null;
        this.params = null;
        this.listener = listener;
        this.registryMatcher = null;
    }

    /**
     * GET request
     *
     * @param dataClass     model class that response will parsed to.
     * @param listener      response listener.
     * @param errorListener error listener.
     */
    public ModelParserRequest(final Class<T> dataClass,
                              final String url,
                              final Response.Listener<T> listener,
                              final Response.ErrorListener errorListener,
                              final RegistryMatcher registryMatcher) {
        // Unlike the constructor above, this one keeps the matcher, so the XML is parsed with its
        // transforms.
        super(Method.GET, url, errorListener);
        this.dataClass = dataClass;
        this.headers = null;
        this.params = null;
        this.listener = listener;
        this.registryMatcher = registryMatcher;
    }

    /**
     * Takes raw Class and Map types, so the compiler does not check generic types here; only
     * Builder.build calls it, and it passes its typed fields.
     */
    private ModelParserRequest(final String url, final int method, final Class dataClass, final Map headers, final Map params, final Response.Listener<T> listener, final Response.ErrorListener errorListener, RegistryMatcher registryMatcher) {
        super(method, url, errorListener);
        this.dataClass = dataClass;
        this.headers = headers;
        this.params = params;
        this.listener = listener;
        this.registryMatcher = registryMatcher;
    }

    /**
     * Every field starts null except method, which starts as GET; build passes all fields on as
     * they are, so any setter that was not called leaves a null.
     */
    public static class Builder<T> {
        public final Class<T> dataClass;
        public int method = Method.GET;
        public String url;
        public Response.Listener<T> listener;
        public Map<String, String> params;
        public Response.ErrorListener errorListener;
        public Map<String, String> headers;
        public RegistryMatcher registryMatcher;

        public Builder(Class<T> dataClass) {
            this.dataClass = dataClass;
        }

        public ModelParserRequest<T> build() {
            return new ModelParserRequest<>(url, method, dataClass, headers, params, listener, errorListener, registryMatcher);
        }

        public Builder<T> errorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder<T> headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder<T> listener(Response.Listener<T> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> listener(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder<T> url(RegistryMatcher registryMatcher) {
            this.registryMatcher = registryMatcher;
            return this;
        }

    }

    /**
     * Volley's default body encoding reads this map; a null map produces no body.
     */
    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Copies the map so that the caller's map is never modified; a later call copies the
        // stored map again, so the put below only overwrites its own earlier value.
        headers = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);

        // Overwrites any Content-Type the caller supplied.
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        return headers;
    }

    @Override
    public String getCacheKey() {
        // POST requests to the same URL with different bodies would otherwise share one cache
        // entry; the params hash is appended to tell them apart. A null params map counts as
        // empty.
        if (getMethod() == Request.Method.POST) {
            // Example: params {"a":"b"} hash to "a".hashCode() ^ "b".hashCode() = 97 ^ 98 = 3, so
            // "3" is appended to the base key.
            return super.getCacheKey() + (getParams() == null ? 0 : getParams().hashCode());
        } else {
            return super.getCacheKey();
        }
    }

    @Override
    public void deliverResponse(T response) {
        // Receives the object that parseNetworkResponse returned on success.
        listener.onResponse(response);
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        String output;

        try {
            // Volley's parseCharset reads the charset from the Content-Type header and falls back
            // to ISO-8859-1 when none is given.
            output = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the platform default charset.
            output = new String(response.data);

        }

        Serializer serializer;
        // A new Persister is built for every response, so no serializer state is shared between
        // requests.
        if (registryMatcher != null) {
            serializer = new Persister(registryMatcher);
        } else {
            serializer = new Persister();
        }

        T result = null;
        try {
            // With strict set to false, XML elements and attributes that have no match in
            // dataClass are ignored instead of failing the parse.
            result = serializer.read(dataClass, output, false);
        } catch (final Exception e) {
            Log.e("Error", "Failed to parse " + dataClass.getName() + " class");
            e.printStackTrace();
            // A parse failure reaches the error listener as a ParseError.
            return Response.error(new ParseError(e));
        }
        // Cache metadata comes from the response headers, so a successful result can be stored
        // under getCacheKey.
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }
}
