/*
 * Asynchronous storage of named byte arrays. read, write and clear report through a Callback with
 * either a possibly null result or a StorageException.
 */
package com.cyrarix.sdk.connection.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Storage {
    void read(@NonNull String name, @NonNull Callback<byte[]> callback);
    void write(@NonNull String name, @NonNull byte[] data, @NonNull Callback<String> callback);
    void clear(@NonNull Callback<Void> callback);
    interface Callback<T> {
        void onSuccess(@Nullable T result);
        void onError(@NonNull StorageException exception);
    }
}
