package com.cyrarix.sdk.compression;

import android.app.Application;

import com.cyrarix.sdk.R;
import com.cyrarix.sdk.internal.api.SessionClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the Zstd dictionary shipped as the raw resource {@code dictionary}.
 */
public final class AssetDictionaryProvider implements SessionClient.BytesSupplier {

    public final Application application;

    public AssetDictionaryProvider(Application application) {
        this.application = application;
    }

    @Override
    public byte[] loadDictionary() {
        try (InputStream in = application.getResources().openRawResource(R.raw.dictionary)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("Can't read the compression dictionary", e);
        }
    }
}
