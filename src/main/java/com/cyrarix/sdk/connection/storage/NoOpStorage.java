/*
 * Storage that does nothing. read, write and clear return without touching data and never invoke
 * the callback, so a caller waiting on it gets no result.
 */
package com.cyrarix.sdk.connection.storage;

import androidx.annotation.NonNull;

public class NoOpStorage implements Storage {

    @Override
    public void read(@NonNull String name, @NonNull Callback<byte[]> callback) {

    }

    @Override
    public void write(@NonNull String name, @NonNull byte[] data, @NonNull Callback<String> callback) {

    }

    @Override
    public void clear(@NonNull Callback<Void> callback) {

    }
}
