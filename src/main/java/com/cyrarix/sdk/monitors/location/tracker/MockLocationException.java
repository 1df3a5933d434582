package com.cyrarix.sdk.monitors.location.tracker;

/**
 * Thrown once mock locations are refused; mock mode has already been torn down.
 */
public class MockLocationException extends Exception {
}
