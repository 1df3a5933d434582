package com.bratanor.hyperinutils.db;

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

/**
 * Room database implementation for the single `events` table at schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventsDatabase_Impl extends EventsDatabase {
    public volatile EventsDao _eventsDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback callback = new
                RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase database) {
                        // Column types, NOT NULL flags and the key must match onValidateSchema.
                        database.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER NOT NULL, `content` TEXT NOT NULL, `publishDate` INTEGER NOT NULL, `title` TEXT NOT NULL, `priority` INTEGER NOT NULL, `additionalHeading` TEXT NOT NULL, `images` TEXT NOT NULL, `introduction` TEXT NOT NULL, PRIMARY KEY(`id`))");
                        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                                "identity_hash TEXT)");
                        database.execSQL("INSERT OR REPLACE INTO room_master_table (id," +
                                "identity_hash) VALUES(42, 'd6aaebca1ae615c134308ac61938c0af')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase database) {
                        database.execSQL("DROP TABLE IF EXISTS `events`");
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
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                        HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String,
                                TableInfo.Column>(8);
                        _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEvents.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEvents.put("publishDate", new TableInfo.Column("publishDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEvents.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEvents.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEvents.put("additionalHeading", new TableInfo.Column("additionalHeading", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEvents.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsEvents.put("introduction", new TableInfo.Column("introduction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<>(0);
                        HashSet<TableInfo.Index> _indicesEvents = new HashSet<>(0);
                        TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
                        TableInfo _existingEvents = TableInfo.read(database, "events");
                        if (!_infoEvents.equals(_existingEvents)) {
                            return new RoomOpenHelper.ValidationResult(false, "events(com.bratanor.hyperinutils.models.Event).\n"
                                    + " Expected:\n" + _infoEvents + "\n"
                                    + " Found:\n" + _existingEvents);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "d6aaebca1ae615c134308ac61938c0af", "912bbaf3cf81ef66f6cdf891b58d31d8");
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
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public EventsDao eventsDao() {
        if (_eventsDao != null) {
            return _eventsDao;
        } else {
            synchronized (this) {
                if (_eventsDao == null) {
                    _eventsDao = new EventsDao_Impl(this);
                }
                return _eventsDao;
            }
        }
    }
}
