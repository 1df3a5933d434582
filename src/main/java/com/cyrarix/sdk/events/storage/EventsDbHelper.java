package com.cyrarix.sdk.events.storage;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's own database of offline event batches.
 */
public final class EventsDbHelper extends SQLiteOpenHelper {
    public static final String NAME = "cyrarix-events.db";
    public static final String TABLE = "batches";

    public EventsDbHelper(Application application) {
        super(application, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, start_id INTEGER, end_id INTEGER,"
                + " session_id INTEGER, codec INTEGER, flags INTEGER, data BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
