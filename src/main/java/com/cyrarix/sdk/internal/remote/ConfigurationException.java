package com.cyrarix.sdk.internal.remote;

/**
 * The SDK was set up wrongly (for example without an API key).
 */
public final class ConfigurationException extends RuntimeException {
    public ConfigurationException(String message) {
        super(message);
    }
}
