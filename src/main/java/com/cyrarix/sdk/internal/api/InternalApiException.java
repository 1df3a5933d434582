package com.cyrarix.sdk.internal.api;

/**
 * The session API answered something the SDK can't read.
 */
public final class InternalApiException extends Exception {
    public InternalApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
