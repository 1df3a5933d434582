/*
 * Callbacks for gaining and losing network connectivity.
 */
package com.cyrarix.sdk.connection.socket.connectivity;

public interface ConnectivityListener {
    void onConnected();
    void onDisconnected();
}
