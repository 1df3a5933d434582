/*
 * Supplies the current session information, or null when there is none.
 */
package com.cyrarix.sdk.connection;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.internal.api.model.SessionInfo;

public interface SessionProvider {
    @Nullable
    SessionInfo getSession();
}
