package com.cyrarix.sdk.internal.wire.compression;

import com.cyrarix.sdk.compression.Codec;
import com.cyrarix.sdk.connection.data.Payload;
import com.cyrarix.sdk.core.message.Message2;

import java.io.IOException;
import java.util.List;

/**
 * Serializes with the serializer and compresses with the default codec; a frame is decompressed
 * with whichever of the known codecs its codec id names.
 */
public final class CodecCompressor implements Compressor {
    public final MessageSerializer serializer;
    public final Codec defaultCodec;
    public final List<Codec> codecs;

    public CodecCompressor(MessageSerializer serializer, Codec defaultCodec, List<Codec> codecs) {
        this.serializer = serializer;
        this.defaultCodec = defaultCodec;
        this.codecs = codecs;
    }

    @Override
    public Payload encode(Message2 message) throws IOException {
        return new Payload(defaultCodec.getId(), 0, defaultCodec.compress(serializer.serialize(message)));
    }

    @Override
    public Message2 decode(Payload payload) throws IOException {
        for (Codec codec : codecs) {
            if (codec.getId() == payload.codec) {
                return serializer.deserialize(codec.decompress(payload.data));
            }
        }
        throw new IOException("Unknown codec " + payload.codec);
    }
}
