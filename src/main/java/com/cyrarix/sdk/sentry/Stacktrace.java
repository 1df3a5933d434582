/*
 * Converts a throwable's stack trace array into StackFrames in the same order, with the innermost
 * call first as Java reports it.
 */
package com.cyrarix.sdk.sentry;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class Stacktrace {

    @JsonProperty("frames")
    public final List<StackFrame> frames;

    public Stacktrace(StackTraceElement[] stackTrace) {
        final List<StackFrame> stackFrames = new ArrayList<>();
        // An empty array yields an empty frame list.
        for (StackTraceElement e : stackTrace) {
            stackFrames.add(StackFrame.fromStackTraceElement(e));
        }
        frames = stackFrames;
    }
}
