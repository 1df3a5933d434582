package sdk.storage.android.context.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.connection.storage.StorageException;
import com.cyrarix.sdk.internal.cache.Cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files under the context's cache folder, in cyrarix/&lt;name&gt;.
 */
public final class ContextStorage implements Cache {
    public final File folder;

    public ContextStorage(Context context, String name) {
        this.folder = new File(new File(context.getCacheDir(), "cyrarix"), name);
    }

    @Override
    public void read(@NonNull String name, @NonNull Callback<byte[]> callback) {
        File file = new File(folder, name);
        if (!file.exists()) {
            callback.onSuccess(null);
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            callback.onSuccess(data);
        } catch (IOException e) {
            callback.onError(new StorageException(e));
        }
    }

    @Override
    public void write(@NonNull String name, @NonNull byte[] data, @NonNull Callback<String> callback) {
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(data);
            callback.onSuccess(name);
        } catch (IOException e) {
            callback.onError(new StorageException(e));
        }
    }

    @Override
    public void clear(@NonNull Callback<Void> callback) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        callback.onSuccess(null);
    }
}
