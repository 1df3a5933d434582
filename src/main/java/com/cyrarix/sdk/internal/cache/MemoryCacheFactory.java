package com.cyrarix.sdk.internal.cache;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches kept in memory only.
 */
public final class MemoryCacheFactory implements CacheFactory {

    @Override
    public Cache forMonitor(String monitorId) {
        return new MemoryCache();
    }

    public static final class MemoryCache implements Cache {
        public final Map<String, byte[]> entries = new ConcurrentHashMap<>();

        @Override
        public void read(@NonNull String name, @NonNull Callback<byte[]> callback) {
            callback.onSuccess(entries.get(name));
        }

        @Override
        public void write(@NonNull String name, @NonNull byte[] data, @NonNull Callback<String> callback) {
            entries.put(name, data);
            callback.onSuccess(name);
        }

        @Override
        public void clear(@NonNull Callback<Void> callback) {
            entries.clear();
            callback.onSuccess(null);
        }
    }
}
