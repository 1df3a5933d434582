package com.cyrarix.sdk.core.util;

/**
 * A percentage kept within 0..100.
 */
public final class MathUtils {
    public static float normalizePercent(float percent) {
        return Math.max(0f, Math.min(100f, percent));
    }
}
