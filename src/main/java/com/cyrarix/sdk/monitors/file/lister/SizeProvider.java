package com.cyrarix.sdk.monitors.file.lister;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Computes sizes; directories are expected to report the total of their contents.
 */
public interface SizeProvider {

    /**
     * Get size of the file.
     *
     * @return null if unavailable
     */
    @Nullable
    Long getSizeOrNull(@NonNull File file);

    /**
     * Get size of the file.
     */
    long getSize(@NonNull File file);

}
