package com.cyrarix.sdk.monitors.sqlite.responses;

import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.monitors.sqlite.model.NamedDatabase;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@RequestResponse
public final class DatabaseListResponse {
    @JsonProperty("databases")
    public final List<NamedDatabase> databases;

    public DatabaseListResponse(List<NamedDatabase> databases) {
        this.databases = databases;
    }
}
