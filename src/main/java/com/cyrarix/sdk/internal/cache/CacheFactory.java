package com.cyrarix.sdk.internal.cache;

/**
 * Gives each monitor its own cache.
 */
public interface CacheFactory {
    Cache forMonitor(String monitorId);
}
