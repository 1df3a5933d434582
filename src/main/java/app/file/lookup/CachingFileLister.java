package app.file.lookup;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.util.ListUtils;
import com.cyrarix.sdk.monitors.file.ls.LsParser;
import com.cyrarix.sdk.monitors.file.lister.FileEntry;
import com.cyrarix.sdk.monitors.file.lister.FileLister;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Lister decorator that fills in permissions taken per directory from {@link LsParser}.
 */
public class CachingFileLister implements FileLister {
    /**
     * parse runs once for each listEntries call and once for each getEntry call.
     */
    public final LsParser cache = new LsParser();
    public final FileLister delegate;

    public CachingFileLister(@NonNull FileLister delegate) {
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public FileEntry getEntry(@NonNull File file) {
        FileEntry entry = delegate.getEntry(file);

        File parent = file.getParentFile();
        // A file with no parent, such as a root or a bare name, keeps the delegate's entry
        // unchanged.
        if (parent != null) {
            Map<String, LsParser.LinkTarget> links = cache.listLinks(parent);
            LsParser.LinkTarget target = links.get(file.getName());
            if (target != null) {
                // The target value of the matching LinkTarget is stored as the permissions.
                entry = entry.withPermissions(target.target);
            }
        }

        return entry;
    }

    @NonNull
    @Override
    public List<FileEntry> listEntries(@NonNull File dir) {
        List<FileEntry> entries = delegate.listEntries(dir);
        // An empty listing returns early, so the directory is not parsed.
        if (entries.isEmpty()) {
            return entries;
        }

        // Parsed once for the whole directory and shared by every entry, which is looked up by its
        // bare file name.
        final Map<String, LsParser.LinkTarget> links = cache.listLinks(dir);

        return ListUtils.map(entries, new ListUtils.Mapper() {
            @Override
            public Object apply(Object value) {
                FileEntry e = (FileEntry) value;
                return enhance(e, links);
            }
        });
    }

    private FileEntry enhance(FileEntry entry, Map<String, LsParser.LinkTarget> links) {
        // Entries with no matching name keep whatever permissions the delegate set.
        LsParser.LinkTarget target = links.get(entry.file.getName());
        if (target != null) {
            return entry.withPermissions(target.target);
        } else {
            return entry;
        }
    }
}
