package com.cyrarix.sdk.core.util;

import android.net.TrafficStats;

import java.util.concurrent.ThreadFactory;

/**
 * Threads of the given factory whose network traffic is counted under the given stats tag.
 */
public final class TaggedThreadFactory implements ThreadFactory {
    public final ThreadFactory factory;
    public final int tag;

    public TaggedThreadFactory(ThreadFactory factory, int tag) {
        this.factory = factory;
        this.tag = tag;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        return factory.newThread(new Runnable() {
            @Override
            public void run() {
                TrafficStats.setThreadStatsTag(tag);
                runnable.run();
            }
        });
    }
}
