/*
 * Keeps one process-wide record of each activity's latest lifecycle event, keyed by the activity's
 * hash code, and fans each new event out through a composite listener. logEvent drops an event
 * equal to the activity's previous one, so listeners see each transition once. A destroy event is
 * delivered and then its entry is removed.
 */
package com.cyrarix.sdk.monitors.lifecicle;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ActivityLifecycleTracker {

    public final CompositeLifecycleListener listener = new CompositeLifecycleListener();

    /**
     * Maps activity hash code to its last logged event. An entry is added on the activity's first
     * event and dropped on destroy.
     */
    public final LinkedHashMap<Integer, LifecycleEvent> lastEvents = new LinkedHashMap<>();

    public static ActivityLifecycleTracker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The singleton is built the first time getInstance touches this holder class, relying on JVM
     * class initialization to run it once.
     */
    public static final class InstanceHolder {

        public static final ActivityLifecycleTracker instance = new ActivityLifecycleTracker();

    }

    public interface LifecycleListener {

        void onEvent(WeakReference<Activity> activity, LifecycleEvent event, Object... args);

    }

    public void addListener(LifecycleListener lifecycleListener) {
        listener.listeners.add(lifecycleListener);
    }

    public void removeListener(LifecycleListener lifecycleListener) {
        listener.listeners.remove(lifecycleListener);
    }

    /**
     * @return true if at least 1 activity is started, resumed or paused
     */
    public boolean hasStartedActivity() {
        // An activity counts as started when its last event is START, RESUME or PAUSE; DESTROY
        // never appears because its entry is removed. For example, one activity at ON_STOP and one
        // at ON_PAUSE gives true.
        for (LifecycleEvent event : lastEvents.values()) {
            if (event != LifecycleEvent.ON_CREATE && event != LifecycleEvent.ON_STOP) {
                return true;
            }
        }
        return false;
    }

    public final synchronized boolean logEvent(Activity activity, LifecycleEvent event, Object... args) {
        LifecycleEvent lastEvent = lastEvents.get(activity.hashCode());
        // On an activity's first event lastEvent is null, which differs from every event, so the
        // first event is always delivered.
        boolean shouldLog = lastEvent != event;
        if (!shouldLog) {
            return false;
        }

        // Listeners run while the lock is held and before the map is updated, and they receive the
        // activity wrapped in a new weak reference.
        listener.onEvent(new WeakReference<>(activity), event, args);
        lastEvents.put(activity.hashCode(), event);
        return true;
    }

    public void logPostOnCreate(Activity activity, Bundle savedInstanceState) {
        logEvent(activity, LifecycleEvent.ON_CREATE, savedInstanceState);
    }

    public void logPostOnStart(Activity activity) {
        logEvent(activity, LifecycleEvent.ON_START);
    }

    public void logPostOnResume(Activity activity) {
        logEvent(activity, LifecycleEvent.ON_RESUME);
    }

    public void logOnPaused(Activity activity) {
        logEvent(activity, LifecycleEvent.ON_PAUSE);
    }

    public void logOnStopped(Activity activity) {
        logEvent(activity, LifecycleEvent.ON_STOP);
    }

    public void logOnDestroyed(Activity activity) {
        logEvent(activity, LifecycleEvent.ON_DESTROY);
        lastEvents.remove(activity.hashCode());
    }

    public static final class CompositeLifecycleListener implements LifecycleListener {

        public final Collection<LifecycleListener> listeners = new CopyOnWriteArraySet<>();

        @Override
        public void onEvent(WeakReference<Activity> activity, LifecycleEvent event, Object... args) {
            for (LifecycleListener listener : listeners) {
                listener.onEvent(activity, event, args);
            }
        }
    }

}
