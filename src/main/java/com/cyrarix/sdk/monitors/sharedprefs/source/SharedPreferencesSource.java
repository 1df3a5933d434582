/*
 * Contract for a provider of an app's SharedPreferences: it supplies them as a map keyed by
 * string, deletes a file by name, and creates an observer for files being added or removed.
 */
package com.cyrarix.sdk.monitors.sharedprefs.source;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Map;

public interface SharedPreferencesSource {

    @NonNull
    SharedPreferencesSourceObserver createSharedPreferencesSourceObserver();

    @NonNull
    Map<String, SharedPreferences> provideApplicationSharedPreferences();

    boolean deleteSharedPreferences(String preferencesName);

}
