package com.cyrarix.sdk;

/**
 * Receives the URL where the started session can be watched.
 */
public interface SessionUrlListener {
    void onReceived(String url);
}
