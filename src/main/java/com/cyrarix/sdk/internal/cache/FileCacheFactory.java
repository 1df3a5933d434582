package com.cyrarix.sdk.internal.cache;

import android.app.Application;

import sdk.storage.android.context.impl.ContextStorage;

/**
 * Caches kept in files of the app's cache folder, one folder per monitor.
 */
public final class FileCacheFactory implements CacheFactory {
    public final Application application;

    public FileCacheFactory(Application application) {
        this.application = application;
    }

    @Override
    public Cache forMonitor(String monitorId) {
        return new ContextStorage(application, monitorId);
    }
}
