package com.cyrarix.sdk;

/**
 * Enumeration that reflects the SDK state
 */
public enum SdkStatus {
    /**
     * The order matters only if code compares ordinals; isStarted tests DISABLED alone.
     */
    DISABLED,
    INITIAL,
    TRYING_TO_CONNECT,
    STARTING,
    STARTED,
    START_FAILED,
    SOCKET_CONNECTING,
    SOCKET_CONNECTING_FAILED,
    SOCKET_CONNECTED,
    SOCKET_DISCONNECTED,
}
