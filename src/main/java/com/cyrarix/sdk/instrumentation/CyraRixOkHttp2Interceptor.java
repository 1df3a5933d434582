package com.cyrarix.sdk.instrumentation;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * A {@link Interceptor} that reports okhttp2 requests and their responses or errors to the HTTP monitor.
 */
public class CyraRixOkHttp2Interceptor implements Interceptor {

    /**
     * Delegates all request building, timing and reporting to the shared okhttp2 instrument, so
     * both entry points report the same way.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        return OkHttp2Instrument.intercept(chain);
    }
}
