/*
 * Strategy that maps a retry attempt number to the delay to wait before it.
 */
package com.cyrarix.sdk.connection;

public interface Backoff {
    long computeDelay(int retry);
}
