package session.state.core.commands.registry;

import com.cyrarix.sdk.monitors.commands.CommandCallback;
import com.cyrarix.sdk.monitors.commands.CommandInfo;

/**
 * A registered command: its description, its class and the callback that runs it.
 */
public final class CommandEntry {
    public final CommandInfo info;
    public final Class commandClass;
    public final CommandCallback callback;

    public CommandEntry(CommandInfo info, Class commandClass, CommandCallback callback) {
        this.info = info;
        this.commandClass = commandClass;
        this.callback = callback;
    }
}
