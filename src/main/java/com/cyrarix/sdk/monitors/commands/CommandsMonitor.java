/*
 * Exposes registered commands to remote callers. One request lists every command's description.
 * Another looks a command up by category and name, converts the argument map into the command's
 * class and runs its callback. While started, it also pushes an event each time a command is
 * registered. Every read of the registry map locks on the registry object, the same lock its
 * synchronized methods use.
 */
package com.cyrarix.sdk.monitors.commands;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.commands.events.CommandAddedEvent;
import com.cyrarix.sdk.monitors.commands.requests.ExecuteRequest;
import com.cyrarix.sdk.monitors.commands.requests.GetAvailableCommandsRequest;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import session.state.core.commands.registry.CommandEntry;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CommandsMonitor extends Monitor {

    public final CommandsRegistry registry;
    /**
     * Ignoring unknown properties lets a request carry extra argument keys without failing the
     * conversion to the command class.
     */
    public final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    /**
     * Runs on the registering thread while it holds the registry's lock, because register calls
     * its listeners from inside a synchronized method.
     */
    public final CommandsRegistry.CommandListener commandAddedListener = new CommandsRegistry.CommandListener() {
        @Override
        public void onCommandAdded(CommandInfo info) {
            sendEvent(new CommandAddedEvent(info));
        }
    };

    public CommandsMonitor(@NonNull CommandsRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void setup() {
        on(GetAvailableCommandsRequest.class, new AnsRequestHandler() {
            @Override
            public void handle(int i, Object request, AnsRequestResponder responder) {
                GetAvailableCommandsRequest r = (GetAvailableCommandsRequest) request;
                List<CommandEntry> commands;
                // The values are copied under the lock, so the loop below reads a snapshot and a
                // concurrent register cannot change the map while it is being iterated.
                synchronized (registry) {
                    commands = new ArrayList<>(registry.commands.values());
                }
                List<CommandInfo> commandInfoList = new ArrayList<>();
                for (CommandEntry commandWrapper : commands) {
                    commandInfoList.add(commandWrapper.info);
                }
                responder.respond(new GetAvailableCommandsRequest.GetAvailableCommandsResponse(commandInfoList));
            }
        });

        on(ExecuteRequest.class, new AnsRequestHandler() {
            @Override
            public void handle(int i, Object request, AnsRequestResponder responder) {
                ExecuteRequest r = (ExecuteRequest) request;
                try {
                    CommandEntry wrapper;
                    synchronized (registry) {
                        // Keys use the registry's "category.name" form, so category "ui" with name
                        // "refresh" looks up "ui.refresh".
                        wrapper = registry.commands.get(registry.buildKey(r.category, r.name));
                    }
                    if (wrapper == null) {
                        throw new IllegalArgumentException(String.format("Command '%s-%s' is not found", r.category, r.name));
                    }
                    BaseCommand command = (BaseCommand) mapper.convertValue(r.arguments, wrapper.commandClass);
                    wrapper.callback.exec(command, new Responder<>(responder));
                } catch (Throwable e) {
                    // The conversion and the callback share this catch, so a bad argument value
                    // and an exception thrown by the command both reach the caller as an error.
                    responder.error(e);
                }
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // The listener is added only here, so commands registered before start produce no event
        // and appear only in the listing request's response.
        registry.listeners.add(commandAddedListener);
    }

    @Override
    public void stop() {
        super.stop();
        registry.listeners.remove(commandAddedListener);
    }

    @Override
    public String getId() {
        return "commands";
    }
}
