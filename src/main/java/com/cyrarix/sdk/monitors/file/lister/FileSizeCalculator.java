package com.cyrarix.sdk.monitors.file.lister;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class FileSizeCalculator implements SizeProvider {

    /**
     * Get size of the file.
     *
     * @return null if unavailable
     */
    @Nullable
    @Override
    public Long getSizeOrNull(@NonNull File file) {
        // Any failure, such as a security error or stack overflow on deep trees, becomes null.
        try {
            return getSize(file);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Sums file sizes recursively; symbolic links count as zero.
     */
    @Override
    public long getSize(@NonNull File file) {
        // Links count as zero so a link back into an ancestor cannot recurse forever.
        if (SymlinkUtils.isSymbolicLink(file)) {
            return 0L;
        }
        if (!file.exists()) return 0L;
        if (file.isFile()) return file.length();
        File[] children = file.listFiles();
        // listFiles returns null when the directory cannot be read; it then counts as zero.
        if (children == null) {
            return 0L;
        }
        long size = 0;
        // A directory holding files of 10 and 20 bytes and an empty subdirectory sums to 30.
        for (File child : children)
            size += getSize(child);
        return size;
    }

}
