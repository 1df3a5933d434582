package com.cyrarix.sdk.connection.socket.transport;

import com.cyrarix.sdk.connection.data.Payload;

import java.net.URI;

/**
 * A binary socket to the server.
 */
public interface SocketConnection {
    void setListener(SocketListener listener);

    void connect(URI uri);

    void send(Payload payload);

    void close();
}
