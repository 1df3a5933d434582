package com.cyrarix.sdk.monitors.log;

import android.os.Process;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.log.model.LogEvent;
import com.cyrarix.sdk.monitors.log.model.LogLevel;
import com.cyrarix.sdk.monitors.log.model.LogSource;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Example usage:
 * <pre>{@code
 *      Logger.d("my_tag", "1");
 *      Logger.v("my_tag", "2");
 *      Logger.wtf("my_tag", new RuntimeException("Oops"));
 * }</pre>
 */
@SuppressWarnings("unused")
public class Logger {
	/**
	 * Read once per call into a local, so a stop that happens mid-call cannot make it null between
	 * the check and its use.
	 */
	@Nullable
	public static LogSink sink;

	/**
	 * Interface that Monitor implements
	 */
	public interface LogSink {}

    /**
	 * Sends verbose log message
	 */
	public static void v(@Nullable String tag, @NonNull String message) {
		log(Log.VERBOSE, tag, message);
	}

	/**
	 * Sends debug log message
	 */
	public static void d(@Nullable String tag, @NonNull String message) {
		log(Log.DEBUG, tag, message);
	}

	/**
	 * Sends info log message
	 */
	public static void i(@Nullable String tag, @NonNull String message) {
		log(Log.INFO, tag, message);
	}

	/**
	 * Sends warning log message
	 */
	public static void w(@Nullable String tag, @NonNull String message) {
		log(Log.WARN, tag, message);
	}

	/**
	 * Sends error log message
	 */
	public static void e(@Nullable String tag, @NonNull String message) {
		log(Log.ERROR, tag, message);
	}

	/**
	 * Sends assert log message
	 */
	public static void wtf(@Nullable String tag, @NonNull String message) {
		log(Log.ASSERT, tag, message);
	}

	/**
	 * Sends verbose log message and throwable
	 */
	public static void v(@Nullable String tag, @NonNull String message, @Nullable Throwable throwable) {
		log(Log.VERBOSE, tag, message, throwable);
	}

	/**
	 * Sends debug log message and throwable
	 */
	public static void d(@Nullable String tag, @NonNull String message, @Nullable Throwable throwable) {
		log(Log.DEBUG, tag, message, throwable);
	}

	/**
	 * Sends info log message and throwable
	 */
	public static void i(@Nullable String tag, @NonNull String message, @Nullable Throwable throwable) {
		log(Log.INFO, tag, message, throwable);
	}

	/**
	 * Sends warning log message and throwable
	 */
	public static void w(@Nullable String tag, @NonNull String message, @Nullable Throwable throwable) {
		log(Log.WARN, tag, message, throwable);
	}

    /**
     * Sends error log message and throwable
     */
    public static void e(@Nullable String tag, @NonNull String message, @Nullable Throwable throwable) {
		log(Log.ERROR, tag, message, throwable);
	}

	/**
	 * Sends assert log message and throwable
	 */
	public static void wtf(@Nullable String tag, @NonNull String message, Throwable throwable) {
		log(Log.ASSERT, tag, message, throwable);
	}

	/**
	 * Sends throwable to the stream
	 */
	public static void wtf(@Nullable String tag, @Nullable Throwable throwable) {
		// Uses an empty message, so the text that is sent is a newline and then the stack trace.
		log(Log.ASSERT, tag, "", throwable);
	}

    /**
     * Sends throwable to the stream
     */
    public static void w(@Nullable String tag, @Nullable Throwable throwable) {
        log(Log.WARN, tag, "", throwable);
    }

	/**
	 * Sends log message with level
	 *
	 * @param level   Level (one of {@link Log} type)
	 * @param tag     Identifies the source of a log message
	 * @param message The message you would like logged
	 */
	public static void log(
			final int level,
			@Nullable String tag,
			@NonNull String message
	) {
      log(level, tag, message, null);
	}

	/**
	 * Sends log message with level and throwable
	 *
	 * @param level   Level (one of {@link Log} type)
	 * @param tag     Identifies the source of a log message
	 * @param message The message you would like logged
	 * @param throwable Exception to log
	 */
	public static void log(
			final int level,
			@Nullable String tag,
			@NonNull String message,
			@Nullable Throwable throwable
	) {
		// A null sink means no monitor is running; the call does nothing, and no stack trace is
		// formatted.
		LogSink currentSink = sink;
		if (currentSink != null) {
			if (throwable != null) {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				throwable.printStackTrace(pw);
				// The stack trace is put after the message on a new line, e.g.
				// "boom\njava.lang.RuntimeException: ...".
				message = message + "\n" + sw;
			}

			// The cast assumes the only LogSink ever set is LogMonitor's MonitorLogSink; any other
			// type throws ClassCastException here.
			LogMonitor.MonitorLogSink monitorLogSink = (LogMonitor.MonitorLogSink) currentSink;
			LogLevel logLevel;
			switch (level) {
				case Log.VERBOSE:
					logLevel = LogLevel.VERBOSE;
					break;
				case Log.DEBUG:
					logLevel = LogLevel.DEBUG;
					break;
				case Log.INFO:
					logLevel = LogLevel.INFO;
					break;
				case Log.WARN:
					logLevel = LogLevel.WARN;
					break;
				case Log.ERROR:
					logLevel = LogLevel.ERROR;
					break;
				case Log.ASSERT:
					logLevel = LogLevel.ASSERT;
					break;
				// An unknown level, for example 42, is sent as VERBOSE rather than being rejected.
				default:
					logLevel = LogLevel.VERBOSE;
					break;
			}
			// The date is taken now, not when the event happened, and the pid is always this
			// process.
			monitorLogSink.monitor.sendEvent(
					new LogEvent(
                            System.currentTimeMillis(),
							logLevel,
							LogSource.USER,
							monitorLogSink.monitor.timeZone.getID(),
                            Process.myPid(),
							tag,
							message
					)
			);
		}
	}
}
