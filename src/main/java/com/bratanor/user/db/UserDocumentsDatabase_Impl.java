/*
 * Room database implementation for a single table, userDocuments, with an integer id primary key
 * and non-null text columns type and urls. createOpenHelper wraps a delegate in a RoomOpenHelper
 * that creates, drops, validates and opens the schema at version 1, then passes that callback to
 * the configured SQLite helper factory. The invalidation tracker watches the same table.
 * clearAllTables empties the table inside a transaction. userDocumentsDao lazily builds one DAO
 * bound to this database.
 */
package com.bratanor.user.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDocumentsDatabase_Impl extends UserDocumentsDatabase {
    // Cached DAO instance; volatile so the unlocked null check in userDocumentsDao sees an
    // instance fully published by another thread.
    public volatile UserDocumentsDao daoInstance;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback callback = new
                RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase database) {
                        // These column definitions must match the TableInfo built in
                        // onValidateSchema, or an existing file fails validation when opened.
                        database.execSQL("CREATE TABLE IF NOT EXISTS `userDocuments` (`id` INTEGER NOT NULL, "+
                                 "`type` TEXT NOT NULL, `urls` TEXT NOT NULL, PRIMARY KEY(`id`))");
                        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                                "identity_hash TEXT)");
                        // Keeps the identity hash in a single fixed row so RoomOpenHelper can
                        // compare it with the hash given to its constructor on later opens; INSERT
                        // OR REPLACE leaves just one row.
                        database.execSQL("INSERT OR REPLACE INTO room_master_table (id," +
                                "identity_hash) VALUES(42, 'f44a0ea1aaaa838edb04884c5f0009d8')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase database) {
                        database.execSQL("DROP TABLE IF EXISTS `userDocuments`");
                        // Callbacks registered on the database, if any, are told of the
                        // destructive migration after the table is dropped.
                        if (mCallbacks != null) {
                            for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                                mCallbacks.get(i).onDestructiveMigration(database);
                            }
                        }
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase database) {
                        if (mCallbacks != null) {
                            for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                                mCallbacks.get(i).onCreate(database);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase database) {
                        // The handle is stored and change tracking is set up before callbacks are
                        // notified, so they run against a database whose invalidation tracking is
                        // already active.
                        mDatabase = database;
                        internalInitInvalidationTracker(database);
                        if (mCallbacks != null) {
                            for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                                mCallbacks.get(i).onOpen(database);
                            }
                        }
                    }

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase db) {
                        // Removes full-text search sync triggers before a migration alters tables.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                        HashMap<String, TableInfo.Column> _columnsUserDocuments = new HashMap<String,
                                TableInfo.Column>(3);
                        // The fourth argument is the position in the primary key: 1 for id, 0 for
                        // columns outside the key.
                        _columnsUserDocuments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserDocuments.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserDocuments.put("urls", new TableInfo.Column("urls", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        HashSet<TableInfo.ForeignKey> _foreignKeysUserDocuments = new HashSet<>(0);
                        HashSet<TableInfo.Index> _indicesUserDocuments = new HashSet<>(0);
                        TableInfo _infoUserDocuments = new TableInfo("userDocuments", _columnsUserDocuments, _foreignKeysUserDocuments, _indicesUserDocuments);
                        // Reads the schema actually present in the file; any difference in
                        // columns, types, nullability, key position, foreign keys or indices makes
                        // the comparison fail.
                        TableInfo _existingUserDocuments = TableInfo.read(database, "userDocuments");
                        if (!_infoUserDocuments.equals(_existingUserDocuments)) {
                            // The failure result carries both the expected and found table
                            // descriptions so a mismatch can be diagnosed.
                            return new RoomOpenHelper.ValidationResult(false, "userDocuments(com.bratanor.user.model.UserDocumentEntity).\n"
                                    + " Expected:\n" + _infoUserDocuments + "\n"
                                    + " Found:\n" + _existingUserDocuments);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "f44a0ea1aaaa838edb04884c5f0009d8", "5b5b66b6a4e0ae1bebfdd214cd32d293");
        // The helper gets the configured file name and the RoomOpenHelper callback, so creation,
        // migration and validation happen when the database is first opened through it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only userDocuments is observed; no shadow tables or views are mapped.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "userDocuments");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the delete, checkpoint and VACUUM are
        // blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction so it is committed as one unit or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `userDocuments`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the WAL checkpoint happens even if the delete threw.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction in SQLite, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public UserDocumentsDao userDocumentsDao() {
        // Double-checked locking: the fast path returns the cached DAO without locking, and the
        // synchronized recheck ensures racing threads create only one instance.
        if (daoInstance != null) {
            return daoInstance;
        } else {
            synchronized (this) {
                if (daoInstance == null) {
                    daoInstance = new UserDocumentsDao_Impl(this);
                }
                return daoInstance;
            }
        }
    }
}
