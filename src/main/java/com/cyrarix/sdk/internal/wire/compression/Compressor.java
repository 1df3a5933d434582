package com.cyrarix.sdk.internal.wire.compression;

import com.cyrarix.sdk.connection.data.Payload;
import com.cyrarix.sdk.core.message.Message2;

import java.io.IOException;

/**
 * Turns messages into socket frames and back.
 */
public interface Compressor {
    Payload encode(Message2 message) throws IOException;

    Message2 decode(Payload payload) throws IOException;
}
