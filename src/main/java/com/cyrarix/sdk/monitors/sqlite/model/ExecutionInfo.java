package com.cyrarix.sdk.monitors.sqlite.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A statement a database ran, as reported on the {@code DatabaseEventBus}.
 */
public final class ExecutionInfo {
    @JsonProperty("statement")
    public final String statement;

    public ExecutionInfo(String statement) {
        this.statement = statement;
    }
}
