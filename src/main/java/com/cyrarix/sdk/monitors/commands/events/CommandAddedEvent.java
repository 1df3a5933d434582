/*
 * Event emitted as "command-added", carrying the same four fields as a command description, copied
 * from it at construction.
 */
package com.cyrarix.sdk.monitors.commands.events;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.message.Event;
import com.cyrarix.sdk.monitors.commands.CommandInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@Event("command-added")
public class CommandAddedEvent {

    @JsonProperty("name")
    public final String name;

    @JsonProperty("category")
    public final String category;

    @JsonProperty("typed")
    public final boolean typed;

    @JsonProperty("arguments")
    public final List<CommandInfo.ArgumentInfo> arguments;

    public CommandAddedEvent(@NonNull CommandInfo info) {
        this.name = info.name;
        this.category = info.category;
        this.typed = info.typed;
        // The list itself is shared, not copied, so this is the same list object that the command
        // description holds.
        this.arguments = info.arguments;
    }
}
