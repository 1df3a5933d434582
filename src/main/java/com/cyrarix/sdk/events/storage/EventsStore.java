package com.cyrarix.sdk.events.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Event batches that could not be sent live, kept per session and handed back in the order they
 * were stored.
 */
public final class EventsStore {
    public static final int PAGE = 20;

    public final EventsDbHelper helper;

    public EventsStore(EventsDbHelper helper) {
        this.helper = helper;
    }

    public synchronized void store(StoredBatch batch) {
        ContentValues values = new ContentValues();
        values.put("start_id", batch.startId);
        values.put("end_id", batch.endId);
        values.put("session_id", batch.sessionId);
        values.put("codec", batch.codec);
        values.put("flags", batch.flags);
        values.put("data", batch.data);
        helper.getWritableDatabase().insert(EventsDbHelper.TABLE, null, values);
    }

    public synchronized void clear() {
        helper.getWritableDatabase().delete(EventsDbHelper.TABLE, null, null);
    }

    /**
     * Batches kept before any session belong to this one; those of other sessions can't be
     * delivered any more and are dropped.
     */
    public synchronized void prepareForSession(int sessionId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("session_id", sessionId);
        db.update(EventsDbHelper.TABLE, values, "session_id = ?", new String[]{"0"});
        db.delete(EventsDbHelper.TABLE, "session_id != ?", new String[]{String.valueOf(sessionId)});
    }

    public synchronized boolean hasEvents() {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), EventsDbHelper.TABLE) > 0;
    }

    /**
     * Removes and returns the oldest stored batches of the session.
     */
    public synchronized List<StoredBatch> take(int sessionId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        List<StoredBatch> batches = new ArrayList<>();
        long lastRow = -1;
        try (Cursor cursor = db.query(EventsDbHelper.TABLE,
                new String[]{"_id", "start_id", "end_id", "session_id", "codec", "flags", "data"},
                "session_id = ?", new String[]{String.valueOf(sessionId)}, null, null, "_id", String.valueOf(PAGE))) {
            while (cursor.moveToNext()) {
                lastRow = cursor.getLong(0);
                batches.add(new StoredBatch(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getInt(4), cursor.getInt(5), cursor.getBlob(6)));
            }
        }
        if (lastRow >= 0) {
            db.delete(EventsDbHelper.TABLE, "session_id = ? AND _id <= ?", new String[]{String.valueOf(sessionId), String.valueOf(lastRow)});
        }
        return batches;
    }
}
