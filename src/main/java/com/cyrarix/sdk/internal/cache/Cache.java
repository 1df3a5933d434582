package com.cyrarix.sdk.internal.cache;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.connection.storage.Storage;

/**
 * A monitor's persistent cache: named byte entries, kept by a {@link Storage}.
 */
public interface Cache extends Storage {
    default void get(@NonNull String name, @NonNull Callback<byte[]> callback) {
        read(name, callback);
    }

    default void put(@NonNull String name, @NonNull byte[] data, @NonNull Callback<String> callback) {
        write(name, data, callback);
    }
}
