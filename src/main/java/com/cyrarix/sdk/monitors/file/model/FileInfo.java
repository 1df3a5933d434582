package com.cyrarix.sdk.monitors.file.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Immutable description of one file-system entry as sent to the client; dates, size and
 * permissions may be null when they could not be read.
 */
public class FileInfo {

    @JsonProperty("directory")
    public final boolean directory;

    @JsonProperty("name")
    public final String name;

    @JsonProperty("path")
    public final String path;

    @JsonProperty("created-date")
    public final Date createdDate;

    @JsonProperty("modified-date")
    public final Date modifiedDate;

    /**
     * Boxed so an unknown size serializes as null rather than zero.
     */
    @JsonProperty("size")
    public final Long size;

    @JsonProperty("permissions")
    public final String permissions;

    public FileInfo(boolean directory,
                    @NonNull String name,
                    @NonNull String path,
                    @Nullable Date createdDate,
                    @Nullable Date modifiedDate,
                    @Nullable Long size,
                    @Nullable String permissions) {
        this.directory = directory;
        this.name = name;
        this.path = path;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.size = size;
        this.permissions = permissions;
    }

}
