package com.cyrarix.sdk.connection;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.connection.protocol.model.SessionResponse;

public interface SessionProvider {
    /**
     * The current session, or null if there is none.
     */
    @Nullable
    SessionResponse getSession();
}
