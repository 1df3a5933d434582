/*
 * Process-wide fan-out for SQL execution events. A single instance, created on first access, owns
 * a CompositeListener, and dispatch forwards each receiver, ExecutionInfo and time spent to every
 * registered listener in turn. Listeners sit in a copy-on-write set, so a listener added twice is
 * stored once, and adding or removing listeners during a dispatch is allowed.
 */
package com.cyrarix.sdk.monitors.sqlite;

import com.cyrarix.sdk.monitors.sqlite.model.ExecutionInfo;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DatabaseEventBus {

    public final CompositeListener dispatcher = new CompositeListener();

    /**
     * Holder idiom: the JVM creates the instance when Holder is first touched, without explicit
     * locking.
     */
    public static final class Holder {
        public static final DatabaseEventBus instance = new DatabaseEventBus();
    }

    public static DatabaseEventBus getInstance() {
        return Holder.instance;
    }

    public void addListener(DatabaseEventListener listener) {
        dispatcher.listeners.add(listener);
    }

    public void removeListener(DatabaseEventListener listener) {
        dispatcher.listeners.remove(listener);
    }

    public void dispatch(String receiver, ExecutionInfo info, long timeSpent) {
        dispatcher.onEvent(receiver, info, timeSpent);
    }

    public interface DatabaseEventListener {
        void onEvent(String receiver, ExecutionInfo info, long timeSpent);
    }

    public static final class CompositeListener implements DatabaseEventListener {
        public final Collection<DatabaseEventListener> listeners = new CopyOnWriteArraySet<>();

        @Override
        public void onEvent(String receiver, ExecutionInfo info, long timeSpent) {
            // The loop walks a snapshot, so a listener removed mid-dispatch may still get this
            // event, and an exception thrown by one listener skips the rest.
            for (DatabaseEventListener listener : listeners) {
                listener.onEvent(receiver, info, timeSpent);
            }
        }
    }
}
