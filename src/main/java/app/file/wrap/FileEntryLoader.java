package app.file.wrap;

import com.cyrarix.sdk.core.util.ListUtils;
import com.cyrarix.sdk.monitors.file.FileRequest;
import com.cyrarix.sdk.monitors.file.lister.FileEntry;
import com.cyrarix.sdk.monitors.file.source.FileSource;

/**
 * Maps a FileRequest to its entry; the name comes from the request rather than the file on disk.
 */
public class FileEntryLoader implements ListUtils.Mapper {

    public final FileSource source;

    public FileEntryLoader(FileSource source) {
        this.source = source;
    }

    @Override
    public Object apply(Object value) {
        FileRequest request = (FileRequest) value;
        FileEntry e = source.lister.getEntry(request.path).withName(request.name);
        // Size is cleared to null unless the request asks for it.
        if (!request.includeSize()) {
            e = e.withSize(null);
        }
        return e;
    }
}
