package com.cyrarix.sdk.core.requestrouter;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Message2;

/**
 * Delivers incoming requests to the handler subscribed for their class.
 */
public interface RequestRouter {
  <T> void subscribe(Class<T> requestClass, RequestHandler<T> handler);

  <RT, T extends AnsRequest<RT>> void subscribe(Class<T> requestClass, AnsRequestHandler<T, RT> handler);

  void routeRequest(Message2.RequestMessage message);
}
