package com.bratanor.calveLin.db;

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
 * Room database implementation for the single `coupons` table (validity embedded) at schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CouponDatabase_Impl extends CouponDatabase {
    public volatile CouponDao _couponDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback callback = new
                RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase database) {
                        // Column types, NOT NULL flags and the key must match onValidateSchema.
                        database.execSQL("CREATE TABLE IF NOT EXISTS `coupons` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `description` TEXT NOT NULL, `termsAndConditions` TEXT NOT NULL, `maxUse` INTEGER NOT NULL, `maxUserUse` INTEGER NOT NULL, `type` TEXT NOT NULL, `availableRedeemCount` INTEGER NOT NULL, `availableUserRedeemCount` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `storeName` TEXT NOT NULL, `storeSpaceCode` TEXT NOT NULL, `publishDate` TEXT NOT NULL, `expirationDate` TEXT NOT NULL, `validFromHour` INTEGER NOT NULL, `validToHour` INTEGER NOT NULL, `validWholeDay` INTEGER NOT NULL, `excludedDates` TEXT NOT NULL, PRIMARY KEY(`id`))");
                        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                                "identity_hash TEXT)");
                        database.execSQL("INSERT OR REPLACE INTO room_master_table (id," +
                                "identity_hash) VALUES(42, 'd764b0eefac4c7e1686d9d85c8481d86')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase database) {
                        database.execSQL("DROP TABLE IF EXISTS `coupons`");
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
                        HashMap<String, TableInfo.Column> _columnsCoupons = new HashMap<String,
                                TableInfo.Column>(19);
                        _columnsCoupons.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("termsAndConditions", new TableInfo.Column("termsAndConditions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("maxUse", new TableInfo.Column("maxUse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("maxUserUse", new TableInfo.Column("maxUserUse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("availableRedeemCount", new TableInfo.Column("availableRedeemCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("availableUserRedeemCount", new TableInfo.Column("availableUserRedeemCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("storeName", new TableInfo.Column("storeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("storeSpaceCode", new TableInfo.Column("storeSpaceCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("publishDate", new TableInfo.Column("publishDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("expirationDate", new TableInfo.Column("expirationDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("validFromHour", new TableInfo.Column("validFromHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("validToHour", new TableInfo.Column("validToHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("validWholeDay", new TableInfo.Column("validWholeDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCoupons.put("excludedDates", new TableInfo.Column("excludedDates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        HashSet<TableInfo.ForeignKey> _foreignKeysCoupons = new HashSet<>(0);
                        HashSet<TableInfo.Index> _indicesCoupons = new HashSet<>(0);
                        TableInfo _infoCoupons = new TableInfo("coupons", _columnsCoupons, _foreignKeysCoupons, _indicesCoupons);
                        TableInfo _existingCoupons = TableInfo.read(database, "coupons");
                        if (!_infoCoupons.equals(_existingCoupons)) {
                            return new RoomOpenHelper.ValidationResult(false, "coupons(com.bratanor.hyperinutils.models.CouponEntity).\n"
                                    + " Expected:\n" + _infoCoupons + "\n"
                                    + " Found:\n" + _existingCoupons);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "d764b0eefac4c7e1686d9d85c8481d86", "a1bda7f84eddcc0275508fa6141373a5");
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
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "coupons");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `coupons`");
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
    public CouponDao couponDao() {
        if (_couponDao != null) {
            return _couponDao;
        } else {
            synchronized (this) {
                if (_couponDao == null) {
                    _couponDao = new CouponDao_Impl(this);
                }
                return _couponDao;
            }
        }
    }
}
