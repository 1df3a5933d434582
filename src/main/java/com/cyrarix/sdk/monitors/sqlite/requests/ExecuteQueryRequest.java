package com.cyrarix.sdk.monitors.sqlite.requests;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.monitors.sqlite.responses.ExecuteQueryResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Runs query on the database listed under databaseId.
 */
@Request("sqlite.execute-query")
public final class ExecuteQueryRequest implements AnsRequest<ExecuteQueryResponse> {
    @JsonProperty("databaseId")
    public String databaseId;
    @JsonProperty("query")
    public String query;
}
