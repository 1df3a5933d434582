/*
 * Implements CryptoManager as a switched-off variant: isEnabled reports false, and every method
 * that would return bytes throws a RuntimeException. The two key-bookkeeping methods do nothing. A
 * caller that skips the isEnabled check therefore fails at its first data call instead of
 * receiving bytes.
 */
package com.cyrarix.sdk.encryption;

import androidx.annotation.NonNull;

public class DisabledCryptoManager implements CryptoManager {

    @Override
    public boolean isEnabled() {
        return false;
    }

    @NonNull
    @Override
    public byte[] provideEncryptedSDKCPublicKey() {
        throw new RuntimeException("Encryption is not allowed");
    }

    @NonNull
    @Override
    public byte[] encryptOutgoingData(@NonNull byte[] payload) {
        throw new RuntimeException("Encryption is not allowed");
    }

    @NonNull
    @Override
    public byte[] decryptRequestPayload(int clientId, @NonNull byte[] encryptedPayload) {
        throw new RuntimeException("Encryption is not allowed");
    }

    @NonNull
    @Override
    public byte[] encryptResponsePayload(int clientId, @NonNull byte[] payload) {
        throw new RuntimeException("Encryption is not allowed");
    }

    /**
     * Does nothing, so a disconnect passed through DisconnectFrontendHandler still completes when
     * encryption is off.
     */
    @Override
    public void removeClientPublicKey(int clientId) {

    }

    /**
     * Ignores the key, so SdkcKeyHandler still answers ok when encryption is off.
     */
    @Override
    public void saveClientSDKCPublicKey(int clientId, @NonNull byte[] clientIdBytes, @NonNull byte[] encryptedSDKCPublicKey) {

    }

    @NonNull
    @Override
    public byte[] handshake(int clientId, @NonNull byte[] clientIdBytes, @NonNull byte[] handshake) {
        throw new RuntimeException("Encryption is not allowed");
    }
}
