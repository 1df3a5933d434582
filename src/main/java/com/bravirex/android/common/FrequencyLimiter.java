/*
 * Rate-limits calls by wall-clock time, granting checkLimit only when enough milliseconds have
 * passed since the last grant.
 */
package com.bravirex.android.common;

/**
 * Limits connection frequency.
 * 
 */
public class FrequencyLimiter {

    public final long frequency;
    public long lastCheckTime = 0;
    public long oneOffLimitTime = 0;

    public FrequencyLimiter(long frequency) {
        this.frequency = frequency;
    }

    public boolean checkLimit() {
        // A nonzero one-off time replaces frequency for the next grant only and is cleared once
        // granted.
        if ((System.currentTimeMillis() - lastCheckTime) >= (oneOffLimitTime == 0 ? frequency
                : oneOffLimitTime)) {
            lastCheckTime = System.currentTimeMillis();
            oneOffLimitTime = 0;
            return true;
        }
        return false;
    }

    public void setOneOffLimitTime(long oneOffLimitTime) {
        this.oneOffLimitTime = oneOffLimitTime;
    }
}
