/*
 * Creates a Storage scoped to the given session name.
 */
package com.cyrarix.sdk.connection.storage;

import androidx.annotation.NonNull;

public interface StorageFactory {
    @NonNull
    Storage create(@NonNull String session);
}
