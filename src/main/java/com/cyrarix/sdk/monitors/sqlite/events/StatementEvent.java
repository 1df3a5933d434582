package com.cyrarix.sdk.monitors.sqlite.events;

import com.cyrarix.sdk.core.message.Event;
import com.cyrarix.sdk.monitors.sqlite.model.ExecutionInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

@Event("statement")
public final class StatementEvent {
    /**
     * sha1 of the database that ran the statement.
     */
    @JsonProperty("database")
    public final String database;
    @JsonProperty("info")
    public final ExecutionInfo info;
    @JsonProperty("timeSpent")
    public final long timeSpent;

    public StatementEvent(String database, ExecutionInfo info, long timeSpent) {
        this.database = database;
        this.info = info;
        this.timeSpent = timeSpent;
    }
}
