package com.cyrarix.sdk.core.util;

/**
 * Battery level in percent from the battery broadcast's level and scale.
 */
public final class BatteryUtils {
    public static float getBatteryLevel(int level, int scale) {
        return level * 100f / scale;
    }
}
