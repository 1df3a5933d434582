/*
 * Single query for whether network connectivity is currently available.
 */
package com.cyrarix.sdk.connection.socket.connectivity;

public interface ConnectivityState {
    boolean isConnected();
}
