package com.cyrarix.sdk.core.requestrouter;

/**
 * Handles a request that is answered with a value of type RT.
 */
public interface AnsRequestHandler<T, RT> {
  void handle(int clientId, T request, AnsRequestResponder<RT> responder);
}
