package com.cyrarix.sdk.internal.wire.compression;

import com.cyrarix.sdk.connection.data.Payload;
import com.cyrarix.sdk.core.message.Message2;
import com.cyrarix.sdk.encryption.CryptoManager;

import java.io.IOException;

/**
 * Encrypts outgoing frames after compression. Incoming frames are only decompressed: request
 * payloads are decrypted per client by the router.
 */
public final class EncryptingCompressor implements Compressor {
    public final Compressor compressor;
    public final CryptoManager cryptoManager;

    public EncryptingCompressor(Compressor compressor, CryptoManager cryptoManager) {
        this.compressor = compressor;
        this.cryptoManager = cryptoManager;
    }

    @Override
    public Payload encode(Message2 message) throws IOException {
        Payload payload = compressor.encode(message);
        return new Payload(payload.codec, payload.flags | Payload.FLAG_ENCRYPTED, cryptoManager.encryptOutgoingData(payload.data));
    }

    @Override
    public Message2 decode(Payload payload) throws IOException {
        return compressor.decode(payload);
    }
}
