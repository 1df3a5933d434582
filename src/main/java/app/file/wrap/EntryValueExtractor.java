package app.file.wrap;

import com.cyrarix.sdk.core.util.ListUtils;
import com.cyrarix.sdk.monitors.file.lister.FileEntry;

public class EntryValueExtractor implements ListUtils.Mapper {

    @Override
    public Object apply(Object value) {
        // Unchecked cast: any input other than a FileEntry throws ClassCastException.
        return ((FileEntry) value).toFileInfo();
    }
}
