package app.file.lookup;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.core.util.ListUtils;
import com.cyrarix.sdk.monitors.file.lister.FileEntry;
import com.cyrarix.sdk.monitors.file.lister.FileLister;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Lister decorator that adds timestamp and permission data by reading POSIX
 * attributes through NIO.
 */
@RequiresApi(Build.VERSION_CODES.O)
public class PosixAttributesDecorator implements FileLister {
    public final FileLister delegate;

    public PosixAttributesDecorator(FileLister delegate) {
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public FileEntry getEntry(@NonNull File file) {
        FileEntry entry = delegate.getEntry(file);
        return enrich(entry);
    }

    @NonNull
    @Override
    public List<FileEntry> listEntries(@NonNull File dir) {
        // Each listed entry gets its own attribute read, one per file.
        return ListUtils.map(delegate.listEntries(dir), new ListUtils.Mapper() {
            @Override
            public Object apply(Object value) {
                FileEntry e = (FileEntry) value;
                return enrich(e);
            }
        });
    }

    /**
     * Best effort: readAttributes is the only call that throws IOException, so on failure the
     * entry comes back unchanged and the error is only logged at debug level.
     */
    public final FileEntry enrich(FileEntry entry) {
        FileEntry result = entry;

        try {
            Path path = entry.file.toPath();
            PosixFileAttributes attrs = Files.readAttributes(path, PosixFileAttributes.class);

            // Creation time is kept to millisecond precision as a Date.
            result = result.withCreated(new Date(attrs.creationTime().toMillis()));

            Set<PosixFilePermission> posix = attrs.permissions();
            String permissions = permissionString(entry.file, posix);
            result = result.withPermissions(permissions);
        } catch (IOException e) {
            CyrarixLogger.d(e);
        }

        return result;
    }

    /**
     * Builds a 10-character ls-style mode: one type character, then owner, group and others
     * triples in read, write, execute order. Example: a directory with mode 0755 gives
     * "drwxr-xr-x", and a file with 0640 gives "-rw-r-----".
     */
    public final String permissionString(File file, Set<PosixFilePermission> posix) {
        StringBuilder sb = new StringBuilder();
        // Only directories get 'd'; every other kind of file shows '-'.
        sb.append(file.isDirectory() ? 'd' : '-');
        sb.append(readBit(posix.contains(PosixFilePermission.OWNER_READ)));
        sb.append(writeBit(posix.contains(PosixFilePermission.OWNER_WRITE)));
        sb.append(executeBit(posix.contains(PosixFilePermission.OWNER_EXECUTE)));
        sb.append(readBit(posix.contains(PosixFilePermission.GROUP_READ)));
        sb.append(writeBit(posix.contains(PosixFilePermission.GROUP_WRITE)));
        sb.append(executeBit(posix.contains(PosixFilePermission.GROUP_EXECUTE)));
        sb.append(readBit(posix.contains(PosixFilePermission.OTHERS_READ)));
        sb.append(writeBit(posix.contains(PosixFilePermission.OTHERS_WRITE)));
        sb.append(executeBit(posix.contains(PosixFilePermission.OTHERS_EXECUTE)));
        return sb.toString();
    }

    public final char executeBit(boolean can) {
        return can ? 'x' : '-';
    }

    public final char readBit(boolean can) {
        return can ? 'r' : '-';
    }

    public final char writeBit(boolean can) {
        return can ? 'w' : '-';
    }
}
