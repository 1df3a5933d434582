package com.cyrarix.sdk.monitors.commands;

/**
 * A command the remote side can run; R is what it answers with. Its {@code @Argument} fields are
 * filled from the request's arguments.
 */
public abstract class BaseCommand<R> {
}
