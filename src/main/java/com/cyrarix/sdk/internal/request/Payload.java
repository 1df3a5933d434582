package com.cyrarix.sdk.internal.request;

/**
 * The body of a request as it came off the wire: a msgpack document (encrypted when encryption is
 * on), read into the request class of type T by the router.
 */
public final class Payload<T> {
  public final byte[] data;

  public Payload(byte[] data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "Payload{" + data.length + " bytes}";
  }
}
