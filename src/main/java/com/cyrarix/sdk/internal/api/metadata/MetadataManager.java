package com.cyrarix.sdk.internal.api.metadata;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.internal.SessionInfoProvider;
import com.cyrarix.sdk.internal.api.model.SessionInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * The session's metadata: sent with each session start, and to the running session when it
 * changes.
 */
public final class MetadataManager {
    public final Map<String, String> metadata;
    public final ExecutorService executor;
    public final MetadataApi api;
    public final SessionInfoProvider sessionInfoProvider;

    public MetadataManager(Map<String, String> metadata, ExecutorService executor, MetadataApi api, SessionInfoProvider sessionInfoProvider) {
        this.metadata = new HashMap<>(metadata);
        this.executor = executor;
        this.api = api;
        this.sessionInfoProvider = sessionInfoProvider;
    }

    public synchronized Map<String, String> snapshot() {
        return new HashMap<>(metadata);
    }

    public void put(String key, String value) {
        synchronized (this) {
            metadata.put(key, value);
        }
        upload();
    }

    public void remove(String key) {
        synchronized (this) {
            metadata.remove(key);
        }
        upload();
    }

    public void upload() {
        final SessionInfo session = sessionInfoProvider.get();
        if (session == null) {
            return;
        }
        final Map<String, String> values = snapshot();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    api.update(session, values);
                } catch (Exception e) {
                    CyrarixLogger.e(e);
                }
            }
        });
    }
}
