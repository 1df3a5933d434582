package com.cyrarix.sdk.encryption.handler;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.encryption.CryptoManager;

/**
 * Creates the crypto manager for an encryption key (none: encryption off).
 */
public interface CryptoManagerFactory {
    CryptoManager createCryptoManager(@Nullable String key);
}
