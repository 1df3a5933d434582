/*
 * Describes one stack trace element as class, method, file name and line number, in the form
 * Jackson serializes for each frame.
 */
package com.cyrarix.sdk.sentry;

import com.fasterxml.jackson.annotation.JsonProperty;

public class StackFrame {

    @JsonProperty("module")
    public final String module;

    @JsonProperty("function")
    public final String function;

    @JsonProperty("filename")
    public final String filename;

    @JsonProperty("lineno")
    public final Integer lineno;

    public StackFrame(String module, String function, String filename, Integer lineno) {
        this.module = module;
        this.function = function;
        this.filename = filename;
        this.lineno = lineno;
    }

    /**
     * getFileName may be null and getLineNumber is negative when unknown, with -2 for native
     * methods; both values are passed through unchanged.
     */
    public static StackFrame fromStackTraceElement(StackTraceElement element) {
        return new StackFrame(
                element.getClassName(),
                element.getMethodName(),
                element.getFileName(),
                element.getLineNumber()
        );
    }
}
