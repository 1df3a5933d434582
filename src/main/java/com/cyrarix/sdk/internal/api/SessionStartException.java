package com.cyrarix.sdk.internal.api;

/**
 * The server refused to start a session; the order of the reasons is the one the session flow
 * matches on.
 */
public final class SessionStartException extends Exception {
    public enum Reason {
        INVALID_ARGUMENTS,
        WRONG_PLATFORM,
        TRAFFIC_LIMIT,
        LOCKED,
        NOT_FOUND,
        SERVER_ERROR,
        ENCRYPTION_REQUIRED,
        ENCRYPTION_KEY_INVALID
    }

    public final Reason reason;

    public SessionStartException(Reason reason) {
        super(reason.name());
        this.reason = reason;
    }
}
