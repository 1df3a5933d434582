package com.cyrarix.sdk.internal.wire;

import com.cyrarix.sdk.connection.data.Payload;

import java.io.IOException;
import java.util.Arrays;

/**
 * Lays a payload out as a socket frame: codec id (1 byte), flags (1 byte), data.
 */
public final class MessageResolver {

    public byte[] toFrame(Payload payload) {
        byte[] frame = new byte[payload.data.length + 2];
        frame[0] = (byte) payload.codec;
        frame[1] = (byte) payload.flags;
        System.arraycopy(payload.data, 0, frame, 2, payload.data.length);
        return frame;
    }

    public Payload fromFrame(byte[] frame) throws IOException {
        if (frame.length < 2) {
            throw new IOException("Frame too short");
        }
        return new Payload(frame[0] & 0xff, frame[1] & 0xff, Arrays.copyOfRange(frame, 2, frame.length));
    }
}
