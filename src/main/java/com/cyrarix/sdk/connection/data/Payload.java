package com.cyrarix.sdk.connection.data;

import com.cyrarix.sdk.events.storage.StoredBatch;

/**
 * One binary frame of the socket: the id of the codec that compressed it, its flags
 * ({@link #FLAG_ENCRYPTED}) and the compressed bytes.
 */
public final class Payload {
    public static final int FLAG_ENCRYPTED = 1;

    public final int codec;
    public final int flags;
    public final byte[] data;

    public Payload(int codec, int flags, byte[] data) {
        this.codec = codec;
        this.flags = flags;
        this.data = data;
    }

    /**
     * The frame of a batch that was kept offline.
     */
    public Payload(StoredBatch batch) {
        this(batch.codec, batch.flags, batch.data);
    }
}
