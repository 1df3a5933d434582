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

/**
 * Room database implementation for the single `user` table at schema version 3, the shape
 * MIGRATION_1_2 and MIGRATION_2_3 leave behind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
    public volatile UserDao _userDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback callback = new
                RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase database) {
                        // Column types, NOT NULL flags and the key must match onValidateSchema.
                        database.execSQL("CREATE TABLE IF NOT EXISTS `user` (`dbId` INTEGER NOT NULL, `communityId` TEXT, `userToken` TEXT, `firstName` TEXT, `lastName` TEXT, `emailAddress` TEXT, `phoneNumber` TEXT, `termsOfServiceAccepted` INTEGER, `termsOfServiceAcceptedDate` TEXT, `personnelUser` INTEGER, `stores` TEXT NOT NULL, `loggedIn` INTEGER NOT NULL, `postalCode` TEXT, `dateOfBirth` TEXT, `joinedDate` INTEGER, `smsSendingAccepted` INTEGER, `smsSendingAcceptedDate` TEXT, `emailSendingAccepted` INTEGER, `emailSendingAcceptedDate` TEXT, `gender` TEXT, `privacyPolicyAccepted` INTEGER, `communityPreferences` TEXT NOT NULL, `children` TEXT NOT NULL, `referralCode` TEXT, `registerPlate` TEXT, `secondRegisterPlate` TEXT, `registerPlateVerified` INTEGER, `secondRegisterPlateVerified` INTEGER, `ageLimitAccepted` INTEGER NOT NULL, `updated` TEXT, `consentDocumentsAccepted` TEXT NOT NULL, PRIMARY KEY(`dbId`))");
                        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                                "identity_hash TEXT)");
                        database.execSQL("INSERT OR REPLACE INTO room_master_table (id," +
                                "identity_hash) VALUES(42, '16c150eedce745a7710d35dedfc84f3e')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase database) {
                        database.execSQL("DROP TABLE IF EXISTS `user`");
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
                        HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String,
                                TableInfo.Column>(31);
                        _columnsUser.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("communityId", new TableInfo.Column("communityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("userToken", new TableInfo.Column("userToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("termsOfServiceAccepted", new TableInfo.Column("termsOfServiceAccepted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("termsOfServiceAcceptedDate", new TableInfo.Column("termsOfServiceAcceptedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("personnelUser", new TableInfo.Column("personnelUser", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("stores", new TableInfo.Column("stores", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("loggedIn", new TableInfo.Column("loggedIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("joinedDate", new TableInfo.Column("joinedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("smsSendingAccepted", new TableInfo.Column("smsSendingAccepted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("smsSendingAcceptedDate", new TableInfo.Column("smsSendingAcceptedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("emailSendingAccepted", new TableInfo.Column("emailSendingAccepted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("emailSendingAcceptedDate", new TableInfo.Column("emailSendingAcceptedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("privacyPolicyAccepted", new TableInfo.Column("privacyPolicyAccepted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("communityPreferences", new TableInfo.Column("communityPreferences", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("children", new TableInfo.Column("children", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("referralCode", new TableInfo.Column("referralCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("registerPlate", new TableInfo.Column("registerPlate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("secondRegisterPlate", new TableInfo.Column("secondRegisterPlate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("registerPlateVerified", new TableInfo.Column("registerPlateVerified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("secondRegisterPlateVerified", new TableInfo.Column("secondRegisterPlateVerified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("ageLimitAccepted", new TableInfo.Column("ageLimitAccepted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("updated", new TableInfo.Column("updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUser.put("consentDocumentsAccepted", new TableInfo.Column("consentDocumentsAccepted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<>(0);
                        HashSet<TableInfo.Index> _indicesUser = new HashSet<>(0);
                        TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                        TableInfo _existingUser = TableInfo.read(database, "user");
                        if (!_infoUser.equals(_existingUser)) {
                            return new RoomOpenHelper.ValidationResult(false, "user(com.bratanor.user.model.User).\n"
                                    + " Expected:\n" + _infoUser + "\n"
                                    + " Found:\n" + _existingUser);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "16c150eedce745a7710d35dedfc84f3e", "67ff9998de6c64613834f7e0fd26d394");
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
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user`");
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
    public UserDao userDao() {
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized (this) {
                if (_userDao == null) {
                    _userDao = new UserDao_Impl(this);
                }
                return _userDao;
            }
        }
    }
}
