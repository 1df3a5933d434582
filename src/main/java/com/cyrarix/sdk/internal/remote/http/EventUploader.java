package com.cyrarix.sdk.internal.remote.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.connection.data.Payload;
import com.cyrarix.sdk.connection.socket.transport.SocketConnection;
import com.cyrarix.sdk.connection.socket.transport.SocketListener;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.internal.wire.MessageResolver;

import java.io.IOException;
import java.net.URI;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * The socket to the server on OkHttp's WebSocket: frames are binary messages laid out by the
 * resolver. Callbacks of a socket that was already closed or replaced are dropped.
 */
public final class EventUploader implements SocketConnection {
    public final MessageResolver resolver;
    public final HttpClientFactory clientFactory;
    public SocketListener listener;
    @Nullable
    public volatile WebSocket webSocket;

    public EventUploader(MessageResolver resolver, HttpClientFactory clientFactory) {
        this.resolver = resolver;
        this.clientFactory = clientFactory;
    }

    @Override
    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    @Override
    public void connect(URI uri) {
        webSocket = clientFactory.create().newWebSocket(new Request.Builder().url(uri.toString()).build(), new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket socket, @NonNull Response response) {
                if (socket == webSocket) {
                    listener.onOpen();
                }
            }

            @Override
            public void onMessage(@NonNull WebSocket socket, @NonNull ByteString bytes) {
                if (socket != webSocket) {
                    return;
                }
                try {
                    listener.onMessage(resolver.fromFrame(bytes.toByteArray()));
                } catch (IOException e) {
                    CyrarixLogger.e(e);
                }
            }

            @Override
            public void onClosing(@NonNull WebSocket socket, int code, @NonNull String reason) {
                socket.close(code, null);
                if (socket == webSocket) {
                    webSocket = null;
                    listener.onError(new IOException("Socket closed by server: " + code + " " + reason));
                }
            }

            @Override
            public void onFailure(@NonNull WebSocket socket, @NonNull Throwable t, @Nullable Response response) {
                if (socket == webSocket) {
                    webSocket = null;
                    listener.onError(t);
                }
            }
        });
    }

    @Override
    public void send(Payload payload) {
        WebSocket socket = webSocket;
        if (socket != null) {
            socket.send(ByteString.of(resolver.toFrame(payload)));
        }
    }

    @Override
    public void close() {
        WebSocket socket = webSocket;
        webSocket = null;
        if (socket != null) {
            socket.close(1000, null);
        }
    }
}
