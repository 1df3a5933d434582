package com.cyrarix.sdk.connection.socket.transport;

import com.cyrarix.sdk.connection.data.Payload;

/**
 * Events of a {@link SocketConnection}.
 */
public interface SocketListener {
    void onOpen();

    void onError(Throwable error);

    void onMessage(Payload payload);
}
