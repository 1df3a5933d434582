package com.cyrarix.sdk.compression;

import java.io.IOException;
import java.nio.ByteBuffer;

import net.jpountz.lz4.LZ4Exception;
import net.jpountz.lz4.LZ4Factory;

/**
 * LZ4 block compression; the block is preceded by the original length (4 bytes, big endian).
 */
public final class Lz4Codec implements Codec {
    public static final int ID = 1;

    public final LZ4Factory factory = LZ4Factory.fastestInstance();

    @Override
    public int getId() {
        return ID;
    }

    @Override
    public byte[] compress(byte[] data) {
        byte[] block = factory.fastCompressor().compress(data);
        return ByteBuffer.allocate(4 + block.length).putInt(data.length).put(block).array();
    }

    @Override
    public byte[] decompress(byte[] data) throws IOException {
        if (data.length < 4) {
            throw new IOException("LZ4 frame too short");
        }
        int length = ByteBuffer.wrap(data).getInt();
        try {
            byte[] out = new byte[length];
            factory.safeDecompressor().decompress(data, 4, data.length - 4, out, 0);
            return out;
        } catch (LZ4Exception e) {
            throw new IOException(e);
        }
    }
}
