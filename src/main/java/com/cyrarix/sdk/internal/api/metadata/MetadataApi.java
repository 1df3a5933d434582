package com.cyrarix.sdk.internal.api.metadata;

import com.cyrarix.sdk.internal.api.OkHttpClientAdapter;
import com.cyrarix.sdk.internal.api.model.SessionInfo;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Sends a session's metadata to the API.
 */
public final class MetadataApi {
    public final OkHttpClientAdapter client;
    public final ObjectMapper mapper;

    public MetadataApi(OkHttpClientAdapter client, ObjectMapper mapper) {
        this.client = client;
        this.mapper = mapper;
    }

    public void update(SessionInfo session, Map<String, String> metadata) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("token", session.token);
        body.put("metadata", metadata);
        try (Response response = client.post("/api/v1/session/" + session.id + "/metadata", mapper.writeValueAsBytes(body))) {
            if (!response.isSuccessful()) {
                throw new IOException("Metadata update failed: " + response.code());
            }
        }
    }
}
