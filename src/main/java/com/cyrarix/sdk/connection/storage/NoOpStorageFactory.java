/*
 * Factory that ignores the session name and returns a fresh NoOpStorage on each call.
 */
package com.cyrarix.sdk.connection.storage;

import androidx.annotation.NonNull;

public class NoOpStorageFactory implements StorageFactory {

    @NonNull
    @Override
    public Storage create(@NonNull String session) {
        return new NoOpStorage();
    }
}
