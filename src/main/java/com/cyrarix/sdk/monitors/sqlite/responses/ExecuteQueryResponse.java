package com.cyrarix.sdk.monitors.sqlite.responses;

import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.monitors.sqlite.model.SQLQueryResult;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A query's result with the database's user version.
 */
@RequestResponse
public final class ExecuteQueryResponse {
    @JsonProperty("version")
    public final int version;
    @JsonProperty("result")
    public final SQLQueryResult result;

    public ExecuteQueryResponse(int version, SQLQueryResult result) {
        this.version = version;
        this.result = result;
    }
}
