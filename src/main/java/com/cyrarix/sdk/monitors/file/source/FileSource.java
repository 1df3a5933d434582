package com.cyrarix.sdk.monitors.file.source;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.file.FileRequest;
import com.cyrarix.sdk.monitors.file.lister.FileLister;
import com.cyrarix.sdk.monitors.file.lister.FileListerFactory;
import com.cyrarix.sdk.monitors.file.lister.FileSizeCalculator;
import com.cyrarix.sdk.monitors.file.lister.SizeProvider;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Where the file-system monitor reads: the lister for the platform, the size provider, and the
 * roots shown for an empty path.
 */
public class FileSource {

    public final SizeProvider sizeProvider = new FileSizeCalculator();

    public final FileLister lister = FileListerFactory.createLister(sizeProvider);

    /**
     * The app's data directory, and the shared external storage, whose size is left out: summing
     * it would walk every file on the device's storage.
     */
    public final List<FileRequest> roots;

    public FileSource(@NonNull Context context) {
        roots = Arrays.asList(
                new FileRequest(new File(context.getApplicationInfo().dataDir), "Application data", true),
                new FileRequest(Environment.getExternalStorageDirectory(), "External storage", false));
    }

    /**
     * Empty and "/" paths mean the roots; any other path is taken as a file path on the device.
     */
    public static boolean isRoot(String path) {
        return path == null || path.isEmpty() || path.equals("/");
    }
}
