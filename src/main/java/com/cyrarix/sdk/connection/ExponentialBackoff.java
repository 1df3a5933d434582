/*
 * Backoff returning 0 for retry 0, then 100·e^(retry−1) truncated: 100, 271, 738, and so on.
 */
package com.cyrarix.sdk.connection;

public class ExponentialBackoff implements Backoff {

    @Override
    public long computeDelay(int retry) {
        if (retry == 0) return 0;

        return (long) (100 * Math.exp(retry - 1));
    }
}
