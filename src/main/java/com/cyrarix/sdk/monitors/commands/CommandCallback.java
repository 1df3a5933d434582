package com.cyrarix.sdk.monitors.commands;

import androidx.annotation.NonNull;

/**
 * Runs a command and finishes it through the responder.
 */
public interface CommandCallback<R, T extends BaseCommand<R>> {
    void exec(@NonNull T command, @NonNull Responder<R> responder);
}
