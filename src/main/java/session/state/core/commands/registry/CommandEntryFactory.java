package session.state.core.commands.registry;

import com.cyrarix.sdk.monitors.commands.CommandCallback;
import com.cyrarix.sdk.monitors.commands.CommandInfo;
import com.cyrarix.sdk.monitors.commands.annotations.Argument;
import com.cyrarix.sdk.monitors.commands.annotations.Command;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Describes a command class from its {@code @Command} and its {@code @Argument} fields; a command
 * is typed when it answers with something other than Void.
 */
public final class CommandEntryFactory {

    public CommandEntry create(Class commandClass, CommandCallback callback) {
        Command command = (Command) commandClass.getAnnotation(Command.class);
        if (command == null) {
            throw new IllegalArgumentException(commandClass + " should be annotated by " + Command.class);
        }
        List<CommandInfo.ArgumentInfo> arguments = new ArrayList<>();
        for (Field field : commandClass.getFields()) {
            Argument argument = field.getAnnotation(Argument.class);
            if (argument != null) {
                arguments.add(new CommandInfo.ArgumentInfo(field.getName(), typeOf(field.getType()).getValue(), argument.isRequired()));
            }
        }
        return new CommandEntry(new CommandInfo(command.value(), command.category(), isTyped(commandClass), arguments), commandClass, callback);
    }

    public static CommandInfo.ArgumentInfo.ArgumentType typeOf(Class type) {
        if (type == boolean.class || type == Boolean.class) {
            return CommandInfo.ArgumentInfo.ArgumentType.BOOLEAN;
        }
        if (Date.class.isAssignableFrom(type)) {
            return CommandInfo.ArgumentInfo.ArgumentType.DATE;
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            return CommandInfo.ArgumentInfo.ArgumentType.NUMBER;
        }
        return CommandInfo.ArgumentInfo.ArgumentType.STRING;
    }

    public static boolean isTyped(Class commandClass) {
        Type superclass = commandClass.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type result = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            return result != Void.class;
        }
        return false;
    }
}
