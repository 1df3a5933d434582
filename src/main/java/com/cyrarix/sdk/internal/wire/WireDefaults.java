package com.cyrarix.sdk.internal.wire;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sequence ids of the event batches sent on the wire; they start again from 1 for a new session.
 */
public final class WireDefaults {
    public final AtomicInteger lastId = new AtomicInteger();

    public int nextId() {
        return lastId.incrementAndGet();
    }

    public void reset() {
        lastId.set(0);
    }
}
