/*
 * Lists the app's SharedPreferences by scanning the shared_prefs folder under the data directory,
 * skipping names in an exclusion set. Names are read once into a cached concurrent set. After
 * that, a FileObserver-based observer keeps the set current as XML files are created or deleted,
 * and forwards each change to the observer's listener. provideApplicationSharedPreferences opens
 * each cached name, and deletion goes through PreferenceFileUtils unless the name is excluded.
 */
package sharedprefs.sources;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.FileObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSource;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSourceObserver;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import shared.core.util.io.prefs.PreferenceFileUtils;

public final class DirectoryPreferencesSource implements SharedPreferencesSource {
    public final Set<String> excludedNames;
    public final File directory;
    public final Context context;

    /**
     * Null until the first listPreferenceNames call; a copy-on-write set so the observer thread
     * can add and remove names while other threads iterate.
     */
    @Nullable
    public CopyOnWriteArraySet<String> cachedNames;

    public DirectoryPreferencesSource(@NonNull Context context, Set<String> excluded) {
        this.context = context;
        this.excludedNames = excluded;
        this.directory = new File(context.getApplicationInfo().dataDir, "shared_prefs");
    }

    /**
     * Synchronized so the scan runs only once. The live cached set is returned, not a copy, which
     * is what lets onEvent update it in place. A missing or unreadable directory gives an empty
     * set that is never rescanned.
     */
    @NonNull
    public final synchronized Collection<String> listPreferenceNames() {
        if (this.cachedNames == null) {
            File[] files = this.directory.listFiles();
            List<String> iterable;
            if (files != null) {
                List<String> names = new LinkedList<>();
                for (File file : files) {
                    // Only regular files ending in .xml count, so settings.xml becomes settings;
                    // excluded names are dropped silently, while other entries are only logged.
                    if (file.isFile() && file.getName().endsWith(".xml")) {
                        String name = trimExtension(file.getName(), ".xml");
                        if (isIncluded(name))
                            names.add(name);
                    } else {
                        CyrarixLogger.d("Preference directory contains another file: %s", file.getName());
                    }
                }
                iterable = names;
            } else {
                iterable = Collections.emptyList();
            }

            this.cachedNames = new CopyOnWriteArraySet<>(iterable);
        }

        return this.cachedNames;
    }

    public final boolean isIncluded(@NonNull String name) {
        return !excludedNames.contains(name);
    }

    @Override
    public boolean deleteSharedPreferences(String name) {
        // Excluded names are refused with false, leaving their files untouched.
        if (!excludedNames.contains(name)) {
            return PreferenceFileUtils.deletePreferences(context, directory, name);
        }
        CyrarixLogger.d("File %s cannot be deleted because it's contained in the excluded list", name);
        return false;
    }

    @NonNull
    @Override
    public Map<String, SharedPreferences> provideApplicationSharedPreferences() {
        // Copied to a HashSet before iterating, so the map follows hash order, and a fresh
        // unmodifiable map is built on every call.
        Set<String> names = new HashSet<>(listPreferenceNames());
        Map<String, SharedPreferences> map = new LinkedHashMap<>();
        for (String name : names) {
            map.put(name, this.context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }
        return Collections.unmodifiableMap(map);
    }

    @NonNull
    @Override
    public SharedPreferencesSourceObserver createSharedPreferencesSourceObserver() {
        return new DirectoryObserver(this.directory);
    }

    public final class DirectoryObserver extends SharedPreferencesSourceObserver {
        public final FileObserver observer;

        @SuppressWarnings("deprecation")
        public DirectoryObserver(@NonNull File directory) {
            // Watch the preferences directory for files being created or deleted
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Before Android Q only the path-string constructor exists; from Q on, the File
                // constructor is used.
                this.observer = new FileEventListener(directory.getPath(), FileObserver.CREATE | FileObserver.DELETE);
            } else {
                this.observer = new FileEventListener(directory, FileObserver.CREATE | FileObserver.DELETE);
            }
        }

        @Override public void start() { this.observer.startWatching(); }

        @Override public void stop() { this.observer.stopWatching(); }

        public final class FileEventListener extends FileObserver {
            public FileEventListener(String path, int mask) {
                super(path, mask);
            }

            @RequiresApi(Build.VERSION_CODES.Q)
            public FileEventListener(@NonNull File file, int mask) {
                super(file, mask);
            }

            @Override
            public void onEvent(int event, @Nullable String name) {
                if (name == null || !name.endsWith(".xml")) {
                    return;
                }

                String prefName = trimExtension(name, ".xml");
                if (excludedNames.contains(prefName)) {
                    return;
                }

                // With no listener attached the event is dropped entirely, so the cached names are
                // not updated either.
                DirectoryObserver observer = DirectoryObserver.this;
                if (observer.listener != null) {
                    Collection<String> collection = listPreferenceNames();
                    // A CREATE for an already-known name is ignored, which avoids a duplicate
                    // onFileAdded. A DELETE always notifies, even if the name was never cached.
                    if (event == FileObserver.CREATE && !collection.contains(prefName)) {
                        collection.add(prefName);
                        observer.listener.onFileAdded(prefName);
                    } else if (event == FileObserver.DELETE) {
                        collection.remove(prefName);
                        observer.listener.onFileRemoved(prefName);
                    }
                }
            }
        }
    }

    /**
     * Cuts the extension's length off the end without checking the suffix. A name no longer than
     * the extension, such as .xml itself, is logged and returned unchanged.
     */
    public static String trimExtension(String name, String extension) {
        if (extension.length() < name.length()) {
            return name.substring(0, name.length() - extension.length());
        }
        CyrarixLogger.d("Cannot trim file extension extension: %s, file: %s", extension, name);
        return name;
    }
}
