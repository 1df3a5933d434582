package com.cyrarix.sdk.internal.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A started session: its id, the URL where it can be watched, the token that resumes it and the
 * address of its socket.
 */
public final class SessionInfo {
    public final int id;
    public final String url;
    public final String token;
    public final String socket;

    @JsonCreator
    public SessionInfo(@JsonProperty("id") int id,
                       @JsonProperty("url") String url,
                       @JsonProperty("token") String token,
                       @JsonProperty("socket") String socket) {
        this.id = id;
        this.url = url;
        this.token = token;
        this.socket = socket;
    }
}
