package com.cyrarix.sdk.monitors.file.lister;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.file.model.FileInfo;

import java.io.File;
import java.util.Date;

/**
 * Immutable listing record; the with* methods return copies so one lister can add fields found by
 * another.
 */
public class FileEntry {

    @NonNull
    public final File file;

    @Nullable
    public final Date created;

    @Nullable
    public final Date modified;

    @Nullable
    public final Long size;

    @Nullable
    public final String permissions;

    /**
     * Overrides the file's own name when set, for example a name taken from ls output.
     */
    @Nullable
    public final String name;

    public FileEntry(@NonNull File file,
                     @Nullable Date created,
                     @Nullable Date modified,
                     @Nullable Long size,
                     @Nullable String permissions,
                     @Nullable String name    ) {
        this.file = file;
        this.created = created;
        this.modified = modified;
        this.size = size;
        this.permissions = permissions;
        this.name = name;
    }

    public FileEntry withCreated(@Nullable Date created) {
        return new FileEntry(
                this.file,
                created,
                this.modified,
                this.size,
                this.permissions,
                this.name
        );
    }

    public FileEntry withPermissions(@Nullable String permissions) {
        return new FileEntry(
                this.file,
                this.created,
                this.modified,
                this.size,
                permissions,
                this.name
        );
    }

    public FileEntry withName(@Nullable String name) {
        return new FileEntry(
                this.file,
                this.created,
                this.modified,
                this.size,
                this.permissions,
                name
        );
    }

    public FileEntry withSize(@Nullable Long size) {
        return new FileEntry(
                this.file,
                this.created,
                this.modified,
                size,
                this.permissions,
                this.name
        );
    }

    /**
     * Falls back to file.getName() when no name override is set; isDirectory is read from disk at
     * call time.
     */
    public FileInfo toFileInfo() {
        return new FileInfo(
                file.isDirectory(),
                name != null ? name : file.getName(),
                file.getPath(),
                created,
                modified,
                size,
                permissions
        );
    }

}
