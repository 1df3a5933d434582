package com.cyrarix.sdk.core.requestrouter;

/**
 * Handles a request that is only acknowledged.
 */
public interface RequestHandler<T> {
  void handle(int clientId, T request, RequestResponder responder);
}
