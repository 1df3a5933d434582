package com.cyrarix.sdk.core.util;

import android.util.Log;

import java.util.Locale;

/**
 * The SDK's log, under the tag "CyraRix" (which the log monitor leaves out of what it reads).
 */
public final class CyrarixLogger {
    public static final String TAG = "CyraRix";

    public static volatile Logger logger = new AndroidLogger();

    public static void setLogger(Logger newLogger) {
        logger = newLogger;
    }

    public static void d(String format, Object... args) {
        logger.log(Log.DEBUG, TAG, format(format, args), null);
    }

    public static void i(String format, Object... args) {
        logger.log(Log.INFO, TAG, format(format, args), null);
    }

    public static void w(String format, Object... args) {
        logger.log(Log.WARN, TAG, format(format, args), null);
    }

    public static void e(String format, Object... args) {
        logger.log(Log.ERROR, TAG, format(format, args), null);
    }

    public static void d(Throwable error) {
        logger.log(Log.DEBUG, TAG, String.valueOf(error), error);
    }

    public static void e(Throwable error) {
        logger.log(Log.ERROR, TAG, String.valueOf(error), error);
    }

    public static void e(String tag, String message, Throwable error) {
        logger.log(Log.ERROR, TAG, tag + ": " + message, error);
    }

    public static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    public interface Logger {
        void log(int priority, String tag, String message, Throwable error);
    }

    public static final class AndroidLogger implements Logger {
        @Override
        public void log(int priority, String tag, String message, Throwable error) {
            Log.println(priority, tag, error != null ? message + '\n' + Log.getStackTraceString(error) : message);
        }
    }
}
