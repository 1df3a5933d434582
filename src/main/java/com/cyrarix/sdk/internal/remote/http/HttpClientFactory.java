package com.cyrarix.sdk.internal.remote.http;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp clients of the SDK with its certificate pinner.
 */
public final class HttpClientFactory {
    public final CertificatePinner certificatePinner;

    public HttpClientFactory(CertificatePinner certificatePinner) {
        this.certificatePinner = certificatePinner;
    }

    public OkHttpClient create() {
        return new OkHttpClient.Builder().certificatePinner(certificatePinner).build();
    }
}
