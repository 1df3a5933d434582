/*
 * Thin wrapper over a SocketConnection: connect, send and close pass straight through to it. The
 * connection's open, error and message events are forwarded to a single replaceable Listener. The
 * forwarding calls the listener field with no null check, so setListener must be called before the
 * connection raises any event.
 */
package com.cyrarix.sdk.connection.socket;

import com.cyrarix.sdk.connection.data.Payload;
import com.cyrarix.sdk.connection.socket.transport.SocketConnection;
import com.cyrarix.sdk.connection.socket.transport.SocketListener;

import java.net.URI;

public final class WebSocketClient {

    public final SocketConnection connection;
    public Listener listener;

    public WebSocketClient(SocketConnection connection) {
        this.connection = connection;
        // socketListener is a field initializer, so it is already assigned when this constructor
        // body runs.
        this.connection.setListener(socketListener);
    }

    public void connect(URI uri) {
        connection.connect(uri);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void send(Payload payload) {
        connection.send(payload);
    }

    public void close() {
        connection.close();
    }

    public interface Listener {
        void onOpen();
        void onError(Throwable error);
        void onMessage(Payload payload);
    }

    public final SocketListener socketListener = new SocketListener() {
        @Override
        public void onOpen() {
            listener.onOpen();
        }

        @Override
        public void onError(Throwable error) {
            listener.onError(error);
        }

        @Override
        public void onMessage(Payload payload) {
            listener.onMessage(payload);
        }
    };
}
