package com.cyrarix.sdk.internal.scheduling;

/**
 * Sends samples as events of a monitor at fixed intervals.
 */
public interface Scheduler {
    <T> void schedule(String monitorId, Class<T> eventClass, Sampler<T> sampler, long interval, int... tags);

    void start();

    <T> void cancel(Class<T> eventClass);
}
