package com.cyrarix.sdk.monitors.environment;

import com.cyrarix.sdk.core.util.CyrarixLogger;

/**
 * Calls the wrapped provider and turns any Exception into a logged null result.
 */
public class SafeProvider<R> {

    public InfoProvider<?, R> provider;

    public SafeProvider(InfoProvider<?, R> provider) {
        this.provider = provider;
    }

    // Logs any failure and yields null instead of propagating it
    public R get() {
        try {
            return provider.provide();
        } catch (Exception e) {
            // Only Exception is caught; an Error still propagates to the caller.
            CyrarixLogger.e(e);
        }
        return null;
    }
}
