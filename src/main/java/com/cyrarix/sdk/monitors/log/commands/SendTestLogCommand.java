/*
 * Debug command with an optional message; LogMonitor's callback logs it through CyrarixLogger at
 * info level, then replies ok.
 */
package com.cyrarix.sdk.monitors.log.commands;

import com.cyrarix.sdk.monitors.commands.BaseCommand;
import com.cyrarix.sdk.monitors.commands.annotations.Argument;
import com.cyrarix.sdk.monitors.commands.annotations.Command;

@Command(
        category = "CyraRix",
        value = "Send test log"
)
public class SendTestLogCommand extends BaseCommand<Void> {
    @Argument(isRequired = false)
    public String message;
}
