/*
 * Base class for watchers with start and stop hooks that report preferences files being added or
 * removed to one optional ChangeListener.
 */
package com.cyrarix.sdk.monitors.sharedprefs.source;

import androidx.annotation.Nullable;

public abstract class SharedPreferencesSourceObserver {
    /**
     * Public and nullable, so code that calls onFileAdded or onFileRemoved has to check for null
     * first.
     */
    @Nullable
    public ChangeListener listener;

    public final void setListener(@Nullable ChangeListener listener) {
        this.listener = listener;
    }

    public abstract void start();

    public abstract void stop();

    public interface ChangeListener {
        void onFileAdded(String name);

        void onFileRemoved(String name);
    }
}
