/*
 * Exposes a fixed set of SharedPreferences names chosen by the caller, opening each one lazily and
 * caching the result. Deletion is allowed only for those names, and since the set never changes,
 * its observer does nothing.
 */
package sharedprefs.sources;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSource;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSourceObserver;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import shared.core.util.io.prefs.PreferenceFileUtils;

public final class IncludedPreferencesSource implements SharedPreferencesSource {
    public final Set<String> includedNames;
    public final Context context;
    /**
     * Filled on the first provideApplicationSharedPreferences call and reused afterwards, so names
     * added to includedNames later are not picked up.
     */
    @Nullable
    public Map<String, SharedPreferences> cache;

    public IncludedPreferencesSource(@NonNull Context context, @NonNull Set<String> includedNames) {
        this.context = context;
        this.includedNames = includedNames;
    }

    @Override
    public boolean deleteSharedPreferences(String name) {
        if (includedNames.contains(name)) {
            // Resolves the same shared_prefs folder under the app's data directory that the
            // directory-based source scans.
            File sharedPreferencesFileDirectory = new File(context.getApplicationInfo().dataDir, "shared_prefs");
            return PreferenceFileUtils.deletePreferences(context, sharedPreferencesFileDirectory, name);
        }

        CyrarixLogger.d("File %s cannot be deleted because it's not included", name);

        return false;
    }

    @NonNull
    @Override
    public Map<String, SharedPreferences> provideApplicationSharedPreferences() {
        if (this.cache == null) {
            Map<String, SharedPreferences> map = new HashMap<>();

            for (String name : includedNames) {
                // Every included name gets an entry, even one with no file yet, because
                // getSharedPreferences returns an object either way.
                SharedPreferences preferences = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
                map.put(name, preferences);
            }

            this.cache = Collections.unmodifiableMap(map);
        }

        return this.cache;
    }

    @NonNull
    @Override
    public SharedPreferencesSourceObserver createSharedPreferencesSourceObserver() {
        return new NoOpObserver();
    }

    /**
     * Never starts or reports anything, since the included names are fixed.
     */
    public static class NoOpObserver extends SharedPreferencesSourceObserver {
        @Override public void start() {}
        @Override public void stop() {}
    }
}
