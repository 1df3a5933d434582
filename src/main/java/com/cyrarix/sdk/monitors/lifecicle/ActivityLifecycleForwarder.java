/*
 * Registered with the Application as an activity lifecycle callback, it hands every callback
 * except save-instance-state to the shared ActivityLifecycleTracker. The tracker filters repeats
 * and notifies its listeners.
 */
package com.cyrarix.sdk.monitors.lifecicle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle forwarder class, to be added as listener
 */
public class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The saved-state bundle, null on a fresh launch, is passed on as the event's only extra
        // argument.
        ActivityLifecycleTracker.getInstance().logPostOnCreate(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityLifecycleTracker.getInstance().logPostOnStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityLifecycleTracker.getInstance().logPostOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifecycleTracker.getInstance().logOnPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityLifecycleTracker.getInstance().logOnStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Do nothing
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // After this the tracker also forgets the activity's last event, so its map keeps no entry
        // for destroyed activities.
        ActivityLifecycleTracker.getInstance().logOnDestroyed(activity);
    }
}
