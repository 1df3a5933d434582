package com.cyrarix.sdk.monitors.sqlite.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Column names and rows of a query, every value as a string.
 */
public final class SQLQueryResult {
    @JsonProperty("columns")
    public final String[] columns;
    @JsonProperty("rows")
    public final List<String[]> rows;

    public SQLQueryResult(String[] columns, List<String[]> rows) {
        this.columns = columns;
        this.rows = rows;
    }
}
