package com.cyrarix.sdk.events.batch;

import com.cyrarix.sdk.core.message.Message2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Collects events and, while started, hands them to the callback as one batch per period.
 * Starting a started queue keeps its running period.
 */
public final class EventQueue {
    public final ScheduledExecutorService executor;
    public final Callback callback;
    public final List<Message2.EventMessage> events = new ArrayList<>();
    public ScheduledFuture<?> flushing;

    public EventQueue(ScheduledExecutorService executor, Callback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public synchronized void add(Message2.EventMessage event) {
        events.add(event);
    }

    public synchronized void clear() {
        events.clear();
    }

    public synchronized void start(long periodMillis) {
        if (flushing != null) {
            return;
        }
        flushing = executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                flush();
            }
        }, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (flushing != null) {
            flushing.cancel(false);
            flushing = null;
        }
    }

    public void flush() {
        List<Message2.EventMessage> batch;
        synchronized (this) {
            if (events.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(events);
            events.clear();
        }
        callback.onBatch(batch);
    }

    public interface Callback {
        void onBatch(List<Message2.EventMessage> events);
    }
}
