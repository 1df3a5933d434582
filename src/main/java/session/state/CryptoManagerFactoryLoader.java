/*
 * Picks a crypto manager based on whether an encryption module factory could be loaded by
 * reflection when the class initialised. A null key always yields a disabled manager; a non-null
 * key goes to the loaded factory, or fails with a RuntimeException when none was loaded.
 */
package session.state;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.encryption.CryptoManager;
import com.cyrarix.sdk.encryption.handler.CryptoManagerFactory;

public final class CryptoManagerFactoryLoader implements CryptoManagerFactory {
    @Nullable public static CryptoManagerFactory factory;

    static {
        // Any failure, from a missing class to a throwing constructor, leaves factory null instead
        // of failing class initialisation.
        try {
            factory = (CryptoManagerFactory) Class
                    .forName("com.cyrarix.sdk.encryption.EncryptionModuleFactory", false, CryptoManagerFactory.class.getClassLoader())
                    .getConstructor()
                    .newInstance();
        } catch (Throwable e) {
            // the encryption module is optional
        }
    }

    @Override
    public CryptoManager createCryptoManager(@Nullable String key) {
        if (factory != null) {
            return key == null ? new com.cyrarix.sdk.encryption.DisabledCryptoManager() : factory.createCryptoManager(key);
        }

        if (key != null) {
            throw new RuntimeException("To use encryption you have to add `com.cyrarix:android-sdk-encryption` module to dependencies");
        }

        return new com.cyrarix.sdk.encryption.DisabledCryptoManager();
    }
}
