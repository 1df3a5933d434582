/*
 * Reports app foreground and background transitions to a Listener as onResume and onPause. The
 * lifecycle listener, registered in the constructor, counts ON_START and ON_STOP events, but it
 * only calls the listener after start(). start() resumes at once if an activity is started;
 * otherwise it schedules backgroundTask to pause after delayMillis. onEnterForeground cancels that
 * pending task. The foreground flag is shared state, read and written under the instance lock by
 * the two transition methods and by the delayed task.
 */
package com.cyrarix.sdk.connection;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.lifecicle.ActivityLifecycleTracker;
import com.cyrarix.sdk.monitors.lifecicle.LifecycleEvent;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ReconnectTimer {

    public final ScheduledExecutorService executor;
    public final Listener listener;
    public final int delayMillis;
    @Nullable
    public ScheduledFuture<?> pendingStop;
    /**
     * Net count of ON_START minus ON_STOP events; positive means at least one activity is started.
     * It is kept even before start().
     */
    public int activityCount;
    public boolean started;
    public boolean foreground;

    /**
     * Delayed pause scheduled by start() when no activity is started; it takes the instance lock
     * so it cannot interleave with the synchronized transition methods.
     */
    public final Runnable backgroundTask = new Runnable() {
        @Override
        public void run() {
            synchronized (ReconnectTimer.this) {
                // A resume that already ran wins over this delayed pause.
                if (!foreground) onEnterBackground();
            }
        }
    };
    public final ActivityLifecycleTracker.LifecycleListener lifecycleListener = new ActivityLifecycleTracker.LifecycleListener() {
        @Override
        public void onEvent(WeakReference<Activity> activity, LifecycleEvent event, Object... params) {
            if (event == LifecycleEvent.ON_START) activityCount++;
            if (event == LifecycleEvent.ON_STOP) activityCount--;

            // Before start(), only the count is tracked, so the listener gets no callbacks.
            if (!started) return;

            // Comparing the count with the current flag stops repeated callbacks for the same
            // state. Example: with two activities started (count 2), one stops (count 1), the app
            // stays foreground and nothing fires.
            if (activityCount > 0) {
                if (!foreground) onEnterForeground();
            } else {
                if (foreground) onEnterBackground();
            }
        }
    };

    public ReconnectTimer(ScheduledExecutorService executor, int delayMillis, Listener listener) {
        this.executor = executor;
        this.listener = listener;
        this.delayMillis = delayMillis;

        ActivityLifecycleTracker.getInstance().addListener(lifecycleListener);
    }

    public void start() {
        started = true;

        if (activityCount > 0) {
            onEnterForeground();
        } else {
            // With no started activity, the pause waits delayMillis, so an activity that starts
            // soon after can cancel it.
            pendingStop = executor.schedule(backgroundTask, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    public final synchronized void onEnterBackground() {
        CyrarixLogger.d("application in background");
        listener.onPause();

        foreground = false;
    }

    public final synchronized void onEnterForeground() {
        CyrarixLogger.d("application in foreground");
        ScheduledFuture<?> future = pendingStop;
        if (future != null
                && !future.isCancelled()
                && !future.isDone()) {
            // Cancelling stops the pending pause, so the listener is not paused right after it has
            // been resumed.
            future.cancel(true);
        }

        listener.onResume();
        foreground = true;
    }

    public interface Listener {

        void onPause();

        void onResume();
    }
}
