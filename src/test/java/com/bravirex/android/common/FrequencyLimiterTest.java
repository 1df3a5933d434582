package com.bravirex.android.common;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FrequencyLimiterTest {

    @Test
    public void passesOncePerWindowAndHonoursOneOffLimit() {
        FrequencyLimiter limiter = new FrequencyLimiter(60_000);
        assertTrue(limiter.checkLimit());
        assertFalse(limiter.checkLimit());

        FrequencyLimiter unlimited = new FrequencyLimiter(0);
        assertTrue(unlimited.checkLimit());
        unlimited.setOneOffLimitTime(60_000);
        assertFalse(unlimited.checkLimit());
    }
}
