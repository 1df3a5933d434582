package com.cyrarix.sdk.monitors.file.lister;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

/**
 * Lists files with whatever metadata the platform can provide.
 */
public interface FileLister {

    @NonNull
    FileEntry getEntry(@NonNull File file);

    @NonNull
    List<FileEntry> listEntries(@NonNull File parent);

}
