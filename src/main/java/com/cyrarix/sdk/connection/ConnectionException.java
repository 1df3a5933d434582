/*
 * Checked exception for connection failures, carrying only a non-null message.
 */
package com.cyrarix.sdk.connection;

import androidx.annotation.NonNull;

public class ConnectionException extends Exception {

    public ConnectionException(@NonNull String message) {
        super(message);
    }
}
