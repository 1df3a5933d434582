/*
 * Argument-less debug command; LogMonitor answers it by starting a separate LogcatReader with a
 * LogEventResponder.
 */
package com.cyrarix.sdk.monitors.log.commands;

import com.cyrarix.sdk.monitors.commands.BaseCommand;
import com.cyrarix.sdk.monitors.commands.annotations.Command;

@Command(
        category = "CyraRix",
        value = "Validate logcat access"
)
public class ValidateLogcatCommand extends BaseCommand<String> {
}
