/*
 * Opens the app's SQLite database through SQLiteOpenHelper and keeps one shared helper.
 * getInstance builds it lazily, and the constructor opens both connections at once, so any
 * onCreate or onUpgrade work runs during construction. onCreate builds mobile_image at the current
 * schema, onUpgrade brings older files to that same shape, and tryUpgrade runs onUpgrade again
 * from the stored version.
 */
package com.bratanor.app.old.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class BratanorDbHelper extends SQLiteOpenHelper {

    public final static String DATABASE_NAME = "bratanor.db";
    public static BratanorDbHelper instance = null;
    //current database table versions. increment these when the schema changes
    public final static int DATABASE_VERSION = 13;

    public final SQLiteDatabase writableDb;
    public final SQLiteDatabase readableDb;


    public BratanorDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening here runs onCreate or onUpgrade immediately, and SQLiteOpenHelper then records
        // DATABASE_VERSION in the file.
        writableDb = getWritableDatabase();
        readableDb = getReadableDatabase();
    }

    /**
     * Synchronized so two threads cannot both see null and build two helpers; a context passed on
     * later calls is not used.
     */
    public static synchronized BratanorDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BratanorDbHelper(context);
        }
        return instance;
    }

    public SQLiteDatabase getReadableDb() {
        return readableDb;
    }

    public SQLiteDatabase getWritableDb() {
        return writableDb;
    }

    @Override
    public synchronized void onCreate(SQLiteDatabase database) {
        //create the tables on the database
        database.execSQL(
                "CREATE TABLE mobile_image (" +
                        "_id INTEGER PRIMARY KEY," +
                        "id INTEGER," +
                        "url TEXT," +
                        "type TEXT," +
                        "image_data_id INTEGER," +
                        "active INTEGER default 0," +
                        "downloaded_image_data_id INTEGER," +
                        "image_downloading INTEGER default 0," +
                        "image_link TEXT," +
                        "UNIQUE (id) )");
    }

    @Override
    public synchronized void onUpgrade(SQLiteDatabase db, int previousVersion, int newVersion) {

        // create a new table to capture image data
        if (previousVersion < 11) {
            // Files older than 11 get the table with every current column, image_link included, so
            // the ALTER step below must not run for them.
            db.execSQL(
                    "CREATE TABLE mobile_image (" +
                            "_id INTEGER PRIMARY KEY," +
                            "id INTEGER," +
                            "url TEXT," +
                            "type TEXT," +
                            "image_data_id INTEGER," +
                            "active INTEGER default 0," +
                            "downloaded_image_data_id INTEGER," +
                            "image_downloading INTEGER default 0," +
                            "image_link TEXT," +
                            "UNIQUE (id) )");
        }

        // Only a file at exactly 11 gets image_link added. From 10: create table, skip ALTER, drop
        // special_offer. From 11: ALTER, then drop. From 12: drop only.
        if (previousVersion < 12 && previousVersion >= 11) {
            db.execSQL("ALTER TABLE mobile_image ADD COLUMN image_link TEXT;");
        }

        // IF EXISTS keeps this step from failing when no such table is present.
        if (previousVersion < 13) {
            // the special_offer table is no longer used
            db.execSQL("DROP TABLE IF EXISTS special_offer");
        }
    }

    /**
     * Since opening has already set the stored version to 13, every branch is normally skipped;
     * this method never writes the version itself.
     */
    public synchronized void tryUpgrade() {
        onUpgrade(writableDb, readableDb.getVersion(), DATABASE_VERSION);
    }

}
