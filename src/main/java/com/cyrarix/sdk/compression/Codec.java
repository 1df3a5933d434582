package com.cyrarix.sdk.compression;

import java.io.IOException;

/**
 * A compression of the wire frames; its id goes with every frame so the other side can undo it.
 */
public interface Codec {
    int getId();

    byte[] compress(byte[] data) throws IOException;

    byte[] decompress(byte[] data) throws IOException;
}
