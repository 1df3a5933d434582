package com.cyrarix.sdk.monitors.file.lister;

import android.os.Build;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class SymlinkUtils {

    /**
     * Before API 26, a file counts as a link when its canonical path, with the parent
     * resolved, differs from its absolute path.
     */
    public static boolean isSymbolicLink(@NonNull File file) {
        // From API 26 the platform check is used directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Files.isSymbolicLink(file.toPath());
        }
        try {
            File canon;
            if (file.getParent() != null) {
                // Only the parent is resolved, so a link in the final name still differs from the
                // absolute path while links higher up do not.
                File canonDir = file.getParentFile().getCanonicalFile();
                canon = new File(canonDir, file.getName());
            } else {
                canon = file;
            }
            return !canon.getCanonicalFile().equals(canon.getAbsoluteFile());
        } catch (IOException e) {
            // An unresolvable path is treated as not a link.
            return false;
        }
    }

}
