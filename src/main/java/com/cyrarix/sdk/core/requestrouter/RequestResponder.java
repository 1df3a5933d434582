package com.cyrarix.sdk.core.requestrouter;

/**
 * Acknowledges a request.
 */
public interface RequestResponder {
  void ok();
}
