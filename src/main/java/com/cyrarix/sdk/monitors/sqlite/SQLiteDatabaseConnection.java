/*
 * Wraps one Database descriptor and opens its file as an SQLiteDatabase on demand, creating the
 * file if it is absent.
 */
package com.cyrarix.sdk.monitors.sqlite;

import android.database.sqlite.SQLiteDatabase;

import com.cyrarix.sdk.monitors.sqlite.model.Database;

public final class SQLiteDatabaseConnection extends DatabaseConnection {

    public final Database database;

    public SQLiteDatabase sqliteDatabase;

    public SQLiteDatabaseConnection(Database database) {
        this.database = database;
    }

    public final synchronized void open() {
        // Reopens when the handle was never opened, was nulled by SQLiteMonitor.stop, or was
        // closed; synchronized so that concurrent callers cannot open two handles.
        if (sqliteDatabase == null || !sqliteDatabase.isOpen()) {
            sqliteDatabase = SQLiteDatabase.openOrCreateDatabase(database.file, null);
        }
    }

}
