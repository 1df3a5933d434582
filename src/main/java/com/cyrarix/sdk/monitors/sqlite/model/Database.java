package com.cyrarix.sdk.monitors.sqlite.model;

import java.io.File;

/**
 * One of the app's database files, by its name in the app's database list.
 */
public final class Database {
    public final String name;
    public final File file;

    public Database(String name, File file) {
        this.name = name;
        this.file = file;
    }
}
