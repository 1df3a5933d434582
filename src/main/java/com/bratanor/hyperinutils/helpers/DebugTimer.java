/*
 * Measures time between a start() and a stop() call and logs the difference in milliseconds; the
 * start and stop times are static fields shared by every caller.
 */
package com.bratanor.hyperinutils.helpers;

import android.util.Log;

public class DebugTimer {
	public static long startTime;
	public static long stopTime;

	public static void start() {
		startTime = System.currentTimeMillis();
	}

	public static void stop() {
		stopTime = System.currentTimeMillis();
		// start() must be called first; otherwise startTime is 0 and the logged value is the whole
		// current epoch time.
		Log.d("App", "Time ellapsed " + (stopTime - startTime));
	}
}
