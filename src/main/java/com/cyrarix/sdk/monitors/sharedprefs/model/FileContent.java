/*
 * Snapshot of one preferences file: its name and the key/value entries it holds, serialized as
 * "fileName" and "preferences".
 */
package com.cyrarix.sdk.monitors.sharedprefs.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public final class FileContent {

    @JsonProperty("fileName")
    public final String fileName;
    @JsonProperty("preferences")
    public final List<PreferenceEntry> preferences;

    public FileContent(String fileName, List<PreferenceEntry> preferences) {
        this.fileName = fileName;
        this.preferences = preferences;
    }

}
