/*
 * Creates a ContextStorage for each session name, bound to the Context given at construction.
 * Every call returns a new instance and keeps no reference to it.
 */
package com.cyrarix.sdk.connection.storage;

import android.content.Context;

import androidx.annotation.NonNull;

import sdk.storage.android.context.impl.ContextStorage;

public final class ContextStorageFactory implements StorageFactory {

    public final Context context;

    public ContextStorageFactory(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Storage create(@NonNull String session) {
        return new ContextStorage(context, session);
    }
}
