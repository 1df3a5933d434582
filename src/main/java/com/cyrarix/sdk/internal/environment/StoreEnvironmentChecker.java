package com.cyrarix.sdk.internal.environment;

/**
 * Tells whether the app was installed from a store, where the SDK may stay off.
 */
public interface StoreEnvironmentChecker {
    boolean isStoreEnvironment();
}
