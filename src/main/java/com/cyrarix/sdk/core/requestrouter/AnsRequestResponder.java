package com.cyrarix.sdk.core.requestrouter;

/**
 * Answers a request with a value or an error.
 */
public interface AnsRequestResponder<R> {
  void respond(R response);

  void error(String message);

  void error(Throwable error);
}
