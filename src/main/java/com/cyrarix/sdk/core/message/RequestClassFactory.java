package com.cyrarix.sdk.core.message;

/**
 * Finds the class registered for a request name, or null.
 */
public interface RequestClassFactory {
  Class getRequestClass(String name);
}
