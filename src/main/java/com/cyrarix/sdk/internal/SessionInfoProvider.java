package com.cyrarix.sdk.internal;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.internal.api.model.SessionInfo;

/**
 * The current session, or null while there is none.
 */
public interface SessionInfoProvider {
    @Nullable
    SessionInfo get();
}
