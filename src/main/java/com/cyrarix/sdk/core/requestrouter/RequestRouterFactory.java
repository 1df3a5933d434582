package com.cyrarix.sdk.core.requestrouter;

import com.cyrarix.sdk.connection.socket.MessageSink;

/**
 * Creates the router whose answers go to the given sink.
 */
public interface RequestRouterFactory {
  RequestRouter createRequestRouter(MessageSink sink);
}
