package com.cyrarix.sdk.monitors.sharedprefs.source;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import sharedprefs.sources.DirectoryPreferencesSource;
import sharedprefs.sources.IncludedPreferencesSource;

/**
 * Define how to create objects which scan application to found shared preferences,
 * and logic how to filter out given files if needed
 */
public abstract class SharedPreferencesSourceFactory {


    public static Set<String> toNonEmptySet(String[] array) {
        final Set<String> result = new HashSet<>();
        for (String item : array) {
            if (item != null && item.length() > 0)
                result.add(item);
        }
        return Collections.unmodifiableSet(result);
    }

    /**
     * Factory method to create source to found any shared preference
     *
     * @return {@link SharedPreferencesSourceFactory}
     */
    public static SharedPreferencesSourceFactory all() {
        return new SharedPreferencesSourceFactory() {
            @Override
            public SharedPreferencesSource create(@NonNull Context context) {
                return new DirectoryPreferencesSource(context, Collections.<String>emptySet());
            }
        };
    }

    /**
     * Factory method to create source which can found shared files without excluded preferences
     *
     * @param names name of shared preferences file which should be excluded from search
     * @return {@link SharedPreferencesSourceFactory}
     */
    public static SharedPreferencesSourceFactory excludeFiles(@NonNull final String... names) {
        return new SharedPreferencesSourceFactory() {
            @Override
            public SharedPreferencesSource create(@NonNull Context context) {
                return new DirectoryPreferencesSource(context, toNonEmptySet(names));
            }
        };
    }

    /**
     * Factory method to create source which can found only shared files which is specified
     *
     * @param names name of shared preferences file which should be included in search
     * @return {@link SharedPreferencesSourceFactory}
     */
    public static SharedPreferencesSourceFactory only(@NonNull final String... names) {
        return new SharedPreferencesSourceFactory() {
            @Override
            public SharedPreferencesSource create(@NonNull Context context) {
                return new IncludedPreferencesSource(context, toNonEmptySet(names));
            }
        };
    }

    /**
     * Create {@link SharedPreferencesSource} using current implementation with defined logic
     *
     * @param context instance of the Application
     * @return {@link SharedPreferencesSource}
     */
    public abstract SharedPreferencesSource create(@NonNull Context context);


}
