/*
 * Holds registered commands keyed by "category.name" and notifies every listener on each
 * registration. Its methods synchronize on the instance, which is the same lock the monitor takes
 * when it reads the map.
 */
package com.cyrarix.sdk.monitors.commands;

import androidx.annotation.RestrictTo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import session.state.core.commands.registry.CommandEntry;
import session.state.core.commands.registry.CommandEntryFactory;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class CommandsRegistry {

    public interface CommandListener {
        void onCommandAdded(CommandInfo commandInfo);
    }

    public final CommandEntryFactory factory = new CommandEntryFactory();
    public final Map<String, CommandEntry> commands = new HashMap<>();
    /**
     * Copy-on-write lets the monitor add or remove listeners while register is iterating, without
     * a ConcurrentModificationException.
     */
    public final List<CommandListener> listeners = new CopyOnWriteArrayList<>();

    public final synchronized String buildKey(String category, String name) {
        return String.format("%s.%s", category, name);
    }

    public synchronized <R, T extends BaseCommand<R>> void register(Class<T> commandClass, CommandCallback<R, T> callback) {
        CommandEntry commandWrapper = factory.create(commandClass, callback);
        String key = buildKey(commandWrapper.info.category, commandWrapper.info.name);
        // A second command with the same category and name replaces the first one, and the
        // listeners are still notified.
        commands.put(key, commandWrapper);

        for (CommandListener listener : listeners) {
            listener.onCommandAdded(commandWrapper.info);
        }
    }

}
