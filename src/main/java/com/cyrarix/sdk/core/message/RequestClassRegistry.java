/*
 * Maps the names given by Request annotations to request classes, so that getRequestClass can look
 * a class up by name.
 */
package com.cyrarix.sdk.core.message;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RequestClassRegistry implements RequestClassFactory {
  public Map<String, Class> classesByName = new HashMap<>();

  /**
   * Rejects classes without a Request annotation and names already registered, so each name maps
   * to exactly one class; returns the name.
   */
  public <T> String register(Class<T> requestClass) {
    Request request = requestClass.getAnnotation(Request.class);
    if (request == null) {
      throw new IllegalArgumentException(
          String.format(Locale.US, "Message type %s doesn't have Request annotation", requestClass));
    }
    final String name = request.value();
    if (classesByName.containsKey(name)) {
      throw new IllegalArgumentException("Request is already registered");
    } else {
      classesByName.put(name, requestClass);
    }
    return name;
  }

  @Override
  public Class getRequestClass(String name) {
    // Returns null for a name that was never registered.
    return classesByName.get(name);
  }
}
