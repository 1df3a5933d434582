package com.cyrarix.sdk.internal.scheduling;

/**
 * Takes one sample of type T for a scheduled event; empty() tells there is nothing to send.
 */
public interface Sampler<T> {
    T sample();

    boolean empty();
}
