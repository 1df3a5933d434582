package com.cyrarix.sdk.compression;

import com.github.luben.zstd.Zstd;
import com.github.luben.zstd.ZstdDictCompress;
import com.github.luben.zstd.ZstdDictDecompress;
import com.github.luben.zstd.ZstdException;

import java.io.IOException;

/**
 * Zstandard with the SDK's dictionary (read once, on first use).
 */
public final class ZstdCodec implements Codec {
    public static final int ID = 2;
    public static final int LEVEL = 3;

    public final AssetDictionaryProvider dictionaryProvider;
    public ZstdDictCompress compressDictionary;
    public ZstdDictDecompress decompressDictionary;

    public ZstdCodec(AssetDictionaryProvider dictionaryProvider) {
        this.dictionaryProvider = dictionaryProvider;
    }

    @Override
    public int getId() {
        return ID;
    }

    public synchronized void loadDictionary() {
        if (compressDictionary == null) {
            byte[] dictionary = dictionaryProvider.loadDictionary();
            compressDictionary = new ZstdDictCompress(dictionary, LEVEL);
            decompressDictionary = new ZstdDictDecompress(dictionary);
        }
    }

    @Override
    public byte[] compress(byte[] data) throws IOException {
        loadDictionary();
        try {
            return Zstd.compress(data, compressDictionary);
        } catch (ZstdException e) {
            throw new IOException(e);
        }
    }

    @Override
    public byte[] decompress(byte[] data) throws IOException {
        loadDictionary();
        try {
            long size = Zstd.getFrameContentSize(data);
            if (size < 0) {
                throw new IOException("Zstd frame has no content size");
            }
            return Zstd.decompress(data, decompressDictionary, (int) size);
        } catch (ZstdException e) {
            throw new IOException(e);
        }
    }
}
