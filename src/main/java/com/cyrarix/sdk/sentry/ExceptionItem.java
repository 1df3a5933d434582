/*
 * Turns a Throwable into its message, simple class name, package name and stack frames. causeChain
 * follows getCause links to build one item per distinct throwable, with the outermost exception
 * first.
 */
package com.cyrarix.sdk.sentry;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

public class ExceptionItem {

    @JsonProperty("value")
    public final String value;

    @JsonProperty("type")
    public final String type;

    @JsonProperty("module")
    public final String module;

    @JsonProperty("stacktrace")
    public final Stacktrace stacktrace;

    public ExceptionItem(Throwable throwable) {
        Package exceptionPackage = throwable.getClass().getPackage();
        // Null when the throwable has no message.
        this.value = throwable.getMessage();
        this.type = throwable.getClass().getSimpleName();
        // getPackage can return null, in which case the module is left null rather than failing.
        this.module = (exceptionPackage != null) ? exceptionPackage.getName() : null;
        this.stacktrace = new Stacktrace(throwable.getStackTrace());
    }

    static public Deque<ExceptionItem> causeChain(Throwable throwable) {
        final Deque<ExceptionItem> exceptions = new ArrayDeque<>();
        final Set<Throwable> seen = new HashSet<>();

        // seen.add returns false for a throwable already visited, so a cycle such as A causes B
        // causes A stops after A and B; a null throwable gives an empty deque.
        while (throwable != null && seen.add(throwable)) {
            exceptions.add(new ExceptionItem(throwable));
            throwable = throwable.getCause();
        }

        return exceptions;
    }
}
