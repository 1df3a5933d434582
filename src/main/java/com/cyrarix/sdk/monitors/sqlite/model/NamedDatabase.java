package com.cyrarix.sdk.monitors.sqlite.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A database as listed to the client: the id to query it by (sha1 of its path) and its name.
 */
public final class NamedDatabase {
    @JsonProperty("id")
    public final String id;
    @JsonProperty("name")
    public final String name;

    public NamedDatabase(String id, Database database) {
        this.id = id;
        this.name = database.name;
    }
}
