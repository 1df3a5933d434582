package com.cyrarix.sdk.events.storage;

/**
 * An encoded event batch kept offline for a session until its socket is connected.
 */
public final class StoredBatch {
    public final int startId;
    public final int endId;
    public final int sessionId;
    public final int codec;
    public final int flags;
    public final byte[] data;

    public StoredBatch(int startId, int endId, int sessionId, int codec, int flags, byte[] data) {
        this.startId = startId;
        this.endId = endId;
        this.sessionId = sessionId;
        this.codec = codec;
        this.flags = flags;
        this.data = data;
    }
}
