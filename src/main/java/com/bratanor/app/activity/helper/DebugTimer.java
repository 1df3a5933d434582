/*
 * Measures wall-clock milliseconds from start() to stop() and logs the difference, keeping both
 * timestamps in shared static fields.
 */
package com.bratanor.app.activity.helper;

import android.util.Log;

public class DebugTimer {

    public static long startTime, stopTime;

    public static void start() {
        startTime=System.currentTimeMillis();
    }

    public static void stop() {
        stopTime=System.currentTimeMillis();
        Log.d("App","Time ellapsed "+(stopTime-startTime));
    }
}
