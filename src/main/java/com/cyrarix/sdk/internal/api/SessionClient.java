package com.cyrarix.sdk.internal.api;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.internal.api.metadata.MetadataManager;
import com.cyrarix.sdk.internal.api.model.SessionInfo;
import com.cyrarix.sdk.internal.api.policy.ConnectionPolicy;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Starts sessions: POST /api/v1/session with the key, the token of the previous session (to resume
 * it), the device, the monitors, the metadata and the connection policy. A 2xx answer is the
 * session; any other carries {"error": reason}.
 */
public final class SessionClient {
    public final OkHttpClientAdapter client;
    public final DeviceInfoProvider deviceInfoProvider;
    public final ConnectionPolicy connectionPolicy;
    public final MetadataManager metadataManager;
    public final BytesSupplier encryptionKeySupplier;
    public final List<Monitor> monitors;
    public final ObjectMapper mapper;
    public final String key;

    public SessionClient(OkHttpClientAdapter client,
                         DeviceInfoProvider deviceInfoProvider,
                         ConnectionPolicy connectionPolicy,
                         MetadataManager metadataManager,
                         BytesSupplier encryptionKeySupplier,
                         List<Monitor> monitors,
                         ObjectMapper mapper,
                         String key) {
        this.client = client;
        this.deviceInfoProvider = deviceInfoProvider;
        this.connectionPolicy = connectionPolicy;
        this.metadataManager = metadataManager;
        this.encryptionKeySupplier = encryptionKeySupplier;
        this.monitors = monitors;
        this.mapper = mapper;
        this.key = key;
    }

    public SessionInfo start(@Nullable String previousToken) throws ConnectException, SessionStartException, InternalApiException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("apiKey", key);
        body.put("token", previousToken);
        body.put("device", deviceInfoProvider.provide());
        List<String> monitorIds = new ArrayList<>();
        for (Monitor monitor : monitors) {
            monitorIds.add(monitor.getId());
        }
        body.put("monitors", monitorIds);
        body.put("metadata", metadataManager.snapshot());
        body.put("policy", connectionPolicy.values);
        byte[] sdkcKey = encryptionKeySupplier.loadDictionary();
        body.put("sdkcKey", sdkcKey != null ? Base64.encodeToString(sdkcKey, Base64.NO_WRAP) : null);

        int code;
        byte[] answer;
        try (Response response = client.post("/api/v1/session", mapper.writeValueAsBytes(body))) {
            code = response.code();
            answer = response.body() != null ? response.body().bytes() : new byte[0];
        } catch (IOException e) {
            ConnectException connectException = new ConnectException(String.valueOf(e.getMessage()));
            connectException.initCause(e);
            throw connectException;
        }
        if (code >= 200 && code < 300) {
            try {
                return mapper.readValue(answer, SessionInfo.class);
            } catch (IOException e) {
                throw new InternalApiException("Can't read the session", e);
            }
        }
        SessionStartException.Reason reason = SessionStartException.Reason.SERVER_ERROR;
        try {
            JsonNode error = mapper.readTree(answer).path("error");
            reason = SessionStartException.Reason.valueOf(error.asText());
        } catch (Exception e) {
            // an unreadable error is a server error
        }
        throw new SessionStartException(reason);
    }

    /**
     * The address of the session's socket.
     */
    public static URI socketUri(SessionInfo session) {
        return URI.create(session.socket);
    }

    public interface BytesSupplier {
        @Nullable
        byte[] loadDictionary();
    }
}
