package com.cyrarix.sdk.internal.scheduling;

import com.cyrarix.sdk.core.message.EventPublisher;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.core.util.NamedThreadFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Publishes each scheduled sampler's samples every interval, from start() until cancelled.
 */
public final class EventScheduler implements Scheduler {
    public final EventPublisher publisher;
    public final Map<Class, Entry> entries = new HashMap<>();
    public ScheduledExecutorService executor;

    public EventScheduler(EventPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public synchronized <T> void schedule(String monitorId, Class<T> eventClass, Sampler<T> sampler, long interval, int... tags) {
        cancel(eventClass);
        entries.put(eventClass, new Entry(monitorId, sampler, interval));
    }

    @Override
    public synchronized void start() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("cyrarix.scheduler"));
        }
        for (final Entry entry : entries.values()) {
            if (entry.future == null) {
                entry.future = executor.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Object sample = entry.sampler.sample();
                            if (!entry.sampler.empty() && sample != null) {
                                publisher.publish(entry.monitorId, sample);
                            }
                        } catch (Throwable e) {
                            CyrarixLogger.e(e);
                        }
                    }
                }, entry.interval, entry.interval, TimeUnit.MILLISECONDS);
            }
        }
    }

    @Override
    public synchronized <T> void cancel(Class<T> eventClass) {
        Entry entry = entries.remove(eventClass);
        if (entry != null && entry.future != null) {
            entry.future.cancel(false);
        }
    }

    public static final class Entry {
        public final String monitorId;
        public final Sampler sampler;
        public final long interval;
        public ScheduledFuture<?> future;

        public Entry(String monitorId, Sampler sampler, long interval) {
            this.monitorId = monitorId;
            this.sampler = sampler;
            this.interval = interval;
        }
    }
}
