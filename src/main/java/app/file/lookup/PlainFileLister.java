package app.file.lookup;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.file.lister.FileEntry;
import com.cyrarix.sdk.monitors.file.lister.FileLister;
import com.cyrarix.sdk.monitors.file.lister.SizeProvider;
import com.cyrarix.sdk.monitors.file.lister.SymlinkUtils;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Produces file entries from the standard Java file API.
 */
public class PlainFileLister implements FileLister {
    public final SizeProvider fileSource;

    public PlainFileLister(SizeProvider fileSource) {
        this.fileSource = fileSource;
    }

    @NonNull
    @Override
    public FileEntry getEntry(@NonNull File file) {
        return toEntry(file);
    }

    @NonNull
    @Override
    public List<FileEntry> listEntries(@NonNull File dir) {
        // listFiles returns null when dir is not a directory or cannot be read, and that gives an
        // empty list rather than an error.
        File[] files = dir.listFiles();
        if (files != null) {
            List<FileEntry> l = new LinkedList<FileEntry>();
            for (File f : files) {
                // Symbolic links are left out of listings, but getEntry still builds an entry for
                // a link passed to it directly.
                if (!SymlinkUtils.isSymbolicLink(f)) {
                    l.add(toEntry(f));
                }
            }
            return l;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * lastModified returns 0 for a missing file or an unknown time, so 0 becomes a null date
     * rather than the epoch.
     */
    public final FileEntry toEntry(File file) {
        return new FileEntry(
            file,
            null,
            file.lastModified() != 0 ? new Date(file.lastModified()) : null,
            fileSource.getSizeOrNull(file),
            null,
            null
        );
    }
}
