package com.cyrarix.sdk.encryption;

import androidx.annotation.NonNull;

/**
 * End-to-end encryption between the SDK and each client watching the session.
 */
public interface CryptoManager {
    boolean isEnabled();

    @NonNull
    byte[] provideEncryptedSDKCPublicKey();

    @NonNull
    byte[] encryptOutgoingData(@NonNull byte[] payload);

    @NonNull
    byte[] decryptRequestPayload(int clientId, @NonNull byte[] encryptedPayload);

    @NonNull
    byte[] encryptResponsePayload(int clientId, @NonNull byte[] payload);

    void removeClientPublicKey(int clientId);

    void saveClientSDKCPublicKey(int clientId, @NonNull byte[] clientIdBytes, @NonNull byte[] encryptedSDKCPublicKey);

    @NonNull
    byte[] handshake(int clientId, @NonNull byte[] clientIdBytes, @NonNull byte[] handshake);
}
