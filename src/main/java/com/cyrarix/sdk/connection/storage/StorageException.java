/*
 * Checked storage failure, built from either a message or an underlying cause.
 */
package com.cyrarix.sdk.connection.storage;

public final class StorageException extends Exception {

    public StorageException(String message) {
        super(message);
    }

    public StorageException(Throwable cause) {
        super(cause);
    }
}
