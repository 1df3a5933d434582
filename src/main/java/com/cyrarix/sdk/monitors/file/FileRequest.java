package com.cyrarix.sdk.monitors.file;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * One item the file-system monitor shows by a name of its own (the roots listed for an empty
 * path), and whether its size is worth computing.
 */
public class FileRequest {

    @NonNull
    public final File path;

    @NonNull
    public final String name;

    public final boolean withSize;

    public FileRequest(@NonNull File path, @NonNull String name, boolean withSize) {
        this.path = path;
        this.name = name;
        this.withSize = withSize;
    }

    public boolean includeSize() {
        return withSize;
    }
}
