package com.cyrarix.sdk.internal.api;

import java.io.IOException;

import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * JSON calls to the SDK's API host.
 */
public final class OkHttpClientAdapter {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final OkHttpClient client;
    public final String host;

    public OkHttpClientAdapter(CertificatePinner certificatePinner, String host) {
        this.client = new OkHttpClient.Builder().certificatePinner(certificatePinner).build();
        this.host = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /**
     * Posts the JSON body to host + path; the caller closes the response.
     */
    public Response post(String path, byte[] json) throws IOException {
        return client.newCall(new Request.Builder()
                .url(host + path)
                .post(RequestBody.create(json, JSON))
                .build()).execute();
    }
}
