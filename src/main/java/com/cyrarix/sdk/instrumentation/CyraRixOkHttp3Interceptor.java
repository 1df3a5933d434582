package com.cyrarix.sdk.instrumentation;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A {@link Interceptor} to monitor okhttp3 calls. It tags each request with a new
 * {@link OkHttp3ResponseMetadata} and reports the request with its response or error.
 *
 * To attach it add the following code to {@link okhttp3.OkHttpClient.Builder}:
 * <code>
 * builder.addInterceptor(new CyraRixOkHttp3Interceptor());
 * </code>
 *
 * Together with {@link CyraRixOkHttp3EventListener} the tagged metadata also carries
 * headers and timings recorded by the listener.
 */
public class CyraRixOkHttp3Interceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // A fresh metadata per call; the event listener finds it by the class token and fills it
        // in place.
        OkHttp3ResponseMetadata metadata = new OkHttp3ResponseMetadata();
        Request originalRequest = chain.request();
        Request taggedRequest = originalRequest.newBuilder()
                .tag(OkHttp3ResponseMetadata.class, metadata)
                .build();

        long startTime = System.nanoTime();
        try {
            // The tagged request has to be the one that proceeds, or the listener sees no metadata
            // and the call is reported without timings.
            Response response = chain.proceed(taggedRequest);
            long postTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
            // response.request() is used because later interceptors or redirects may have changed
            // the request that went out.
            OkHttp3Instrument.trackResponse(response.request(), response, metadata, postTime);
            return response;
        } catch (Throwable e) {
            // Reports the error and then rethrows it, so the caller still gets the original
            // failure.
            OkHttp3Instrument.trackFailure(taggedRequest, e, metadata,
                    TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime));
            throw e;
        }
    }
}
