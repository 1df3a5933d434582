/*
 * Reads and writes MobileImage rows in the mobile_image SQLite table through static methods that
 * share one dbHelper, and every method calls tryUpgrade before it takes a database handle. The
 * three methods that return lists and getMobileImageById turn each cursor row into a MobileImage
 * with the same column-by-column conversion, while insertAll and update turn a MobileImage back
 * into ContentValues. insertAll inserts or updates by mobile image id inside one transaction.
 * getToDownload finds rows whose downloaded data lags behind their image data. deleteAllNotIn
 * removes rows of the given types that are not in a kept list and returns the removed rows.
 */
package com.bratanor.app.db.images;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bratanor.app.db.BratanorContract.MobileImageEntry;
import com.bratanor.app.old.ApplicationData;
import com.bratanor.app.old.db.BratanorDbHelper;
import com.bratanor.hyperinutils.models.MobileImage;

import java.util.ArrayList;
import java.util.List;

public class MobileImageDao {

    /**
     * Copied from ApplicationData.dbHelper when this class is initialized, so a later reassignment
     * of that field is not seen here; it has to be set before MobileImageDao is first used.
     */
    public static BratanorDbHelper dbHelper = ApplicationData.dbHelper;

    /**
     * Gets the list of MobileImages which imageType is found on ImageType list imageTypes but Id is not
     * found on mobileImages and deletes them from DB.
     * @param mobileImages List<MobileImage> List of model classes of MobileImage which Id's are not in database delete
     * @param imageTypes List<ImageType> List of image type on database
     * @return List<MobileImage> List of model classes of MobileImage which deleted from database
     */
    public static List<MobileImage> deleteAllNotIn(List<MobileImage> mobileImages, List<MobileImage.ImageType> imageTypes) {
        dbHelper.tryUpgrade();
        SQLiteDatabase writableDb = dbHelper.getWritableDb();
        SQLiteDatabase readableDb = dbHelper.getReadableDb();
        boolean isFirst;
        isFirst = true;
        // Builds a quoted SQL list of the ids to keep, so ids 5 and 7 give ('5', '7'). The quotes
        // make the ids text, which the INTEGER affinity of the id column turns back into numbers.
        // An empty list gives (), which SQLite accepts; NOT IN () is then true, so every row of
        // the listed types is selected.
        StringBuilder entryStr = new StringBuilder();
        entryStr.append("(");
        for (MobileImage mobileImage : mobileImages) {
            if (!isFirst) {
                entryStr.append(", ");
            } else {
                isFirst = false;
            }
            entryStr.append("'").append(mobileImage.getMobileImageId()).append("'");
        }
        entryStr.append(")");
        // Reset so that the type list also starts without a leading comma.
        isFirst = true;
        StringBuilder typeStr = new StringBuilder();
        typeStr.append("(");
        for (MobileImage.ImageType imageType : imageTypes) {
            if (!isFirst) {
                typeStr.append(", ");
            } else {
                isFirst = false;
            }
            // Uses name(), the same text that insertAll stores in the type column. An empty
            // imageTypes list gives (), so IN matches nothing and no row is returned or deleted.
            typeStr.append("'").append(imageType.name()).append("'");
        }
        typeStr.append(")");
        List<MobileImage> mobileImagesDeleted = new ArrayList<>();
        // Selects rows of the listed types whose id is not among the kept ones. With kept ids 5
        // and 7 and one listed type, a stored row with id 9 of that type is picked, but a row with
        // id 5, or a row with id 9 of another type, is not.
        String selection = MobileImageEntry.COLUMN_NAME_MOBILE_IMAGE_ID + " NOT IN " + entryStr.toString() + " AND "
                + MobileImageEntry.COLUMN_NAME_TYPE + " IN " + typeStr.toString();
        // The matching rows are read before the delete below, because after it they could no
        // longer be returned to the caller.
        Cursor c = readableDb.query(true, MobileImageEntry.TABLE_NAME, null, selection, null, null, null, null, null);
        while (c.moveToNext()) {
            // The downloaded id column can hold NULL, and getLong would read that as 0, so isNull
            // maps it to a null Long instead.
            int downloadedImgColumnIndex = c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_DOWNLOADED_IMAGE_DATA_ID);
            // ImageType.valueOf throws IllegalArgumentException if the stored type text is not the
            // name of an enum constant. The active and downloading flags are stored as integers
            // and read as true only when they equal 1.
            MobileImage mobileImage = new MobileImage(
                    c.getLong(c.getColumnIndexOrThrow(MobileImageEntry._ID)),
                    c.getLong(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_MOBILE_IMAGE_ID)),
                    c.getString(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_URL)),
                    MobileImage.ImageType.valueOf(c.getString(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_TYPE))),
                    c.getLong(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_IMAGE_DATA_ID)),
                    (c.getInt(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_ACTIVE)) == 1),
                    c.isNull(downloadedImgColumnIndex) ? null : c.getLong(downloadedImgColumnIndex),
                    (c.getInt(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_IMAGE_DOWNLOADING)) == 1),
                    c.getString(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_IMAGE_LINK)));
            mobileImagesDeleted.add(mobileImage);
        }
        c.close();
        // Uses the same condition as the query above, so the rows removed are the ones just
        // collected.
        String selectionDelete = MobileImageEntry.COLUMN_NAME_MOBILE_IMAGE_ID + " NOT IN " + entryStr.toString()
                + " AND " + MobileImageEntry.COLUMN_NAME_TYPE + " IN " + typeStr.toString();
        writableDb.delete(MobileImageEntry.TABLE_NAME, selectionDelete, null);
        return mobileImagesDeleted;
    }

    /**
     * Finds and returns all active MobileImage by type.
     * @param type String Type of the mobile image
     * @return List<MobileImage> List of model class of MobileImage which are active and has type
     */
    public static List<MobileImage> getActiveByType(String type) {
        // Stays empty when no readable database is returned or when no row matches.
        List<MobileImage> mobileImages = new ArrayList<>();
        dbHelper.tryUpgrade();
        SQLiteDatabase db = dbHelper.getReadableDb();

        if (db != null) {
            String selection = MobileImageEntry.COLUMN_NAME_ACTIVE + " == ? AND " +
                    MobileImageEntry.COLUMN_NAME_TYPE + " == ?";
            // SQLite treats == as =. The bound text '1' compares equal to a stored 1 because the
            // active column has INTEGER affinity, which converts the text operand to a number.
            String selectionArg = String.valueOf(1);
            // Must match the stored enum name exactly, as insertAll writes it with name().
            String selectionArg2 = type;

            String[] selectionArgs  = { selectionArg, selectionArg2 };
            Cursor c = db.query(true, MobileImageEntry.TABLE_NAME, null, selection, selectionArgs, null, null, null, null);

            while (c.moveToNext()) {
                int downloadedImgColumnIndex = c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_DOWNLOADED_IMAGE_DATA_ID);
                MobileImage mobileImage = new MobileImage(
                        c.getLong(c.getColumnIndexOrThrow(MobileImageEntry._ID)),
                        c.getLong(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_MOBILE_IMAGE_ID)),
                        c.getString(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_URL)),
                        MobileImage.ImageType.valueOf(c.getString(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_TYPE))),
                        c.getLong(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_IMAGE_DATA_ID)),
                        (c.getInt(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_ACTIVE)) == 1),
                        c.isNull(downloadedImgColumnIndex) ? null : c.getLong(downloadedImgColumnIndex),
                        (c.getInt(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_IMAGE_DOWNLOADING)) == 1),
                        c.getString(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_IMAGE_LINK))
                );
                mobileImages.add(mobileImage);
            }
            c.close();
        }
        return mobileImages;
    }

    /**
     * Finds and returns MobileImage by mobileImageId and type.
     * @param type String Type of the mobile image
     * @param mobileImageId String Mobile image id of the mobile image
     * @return MobileImage Model class of the active MobileImage with the given type and id
     */
    public static MobileImage getMobileImageById(String type, String mobileImageId) {
        dbHelper.tryUpgrade();
        SQLiteDatabase db = dbHelper.getReadableDb();
        MobileImage.Companion companion = MobileImage.Companion;
        // When no row matches or no database is available, this instance is returned unchanged, so
        // callers get it rather than null.
        MobileImage mobileImage = companion.getInstance();

        if (db != null) {
            String selection = MobileImageEntry.COLUMN_NAME_ACTIVE + " == ? AND " +
                    MobileImageEntry.COLUMN_NAME_TYPE + " == ?" + " AND " +
                    MobileImageEntry.COLUMN_NAME_MOBILE_IMAGE_ID + "== ?";
            String selectionArg = String.valueOf(1);
            String selectionArg2 = type;
            // Passed as text; the INTEGER affinity of the id column lets '12' match a stored 12.
            String selectionArg3 = mobileImageId;
            String[] selectionArgs  = { selectionArg, selectionArg2, selectionArg3};
            Cursor c = db.query(true, MobileImageEntry.TABLE_NAME, null, selection, selectionArgs, null, null, null, null);

            while (c.moveToNext()) {
                int downloadedImgColumnIndex = c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_DOWNLOADED_IMAGE_DATA_ID);
                mobileImage.setUid(c.getLong(c.getColumnIndexOrThrow(MobileImageEntry._ID)));
                mobileImage.setMobileImageId(c.getLong(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_MOBILE_IMAGE_ID)));
                mobileImage.setUrl(c.getString(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_URL)));
                mobileImage.setType(MobileImage.ImageType.valueOf(c.getString(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_TYPE))));
                mobileImage.setImageDataId(c.getLong(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_IMAGE_DATA_ID)));
                mobileImage.setActive(c.getInt(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_ACTIVE)) == 1);
                mobileImage.setDownloadedImageDataId(c.isNull(downloadedImgColumnIndex) ? null : c.getLong(downloadedImgColumnIndex));
                mobileImage.setDownloading(c.getInt(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_IMAGE_DOWNLOADING)) == 1);
                mobileImage.setLink(c.getString(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_IMAGE_LINK)));
            }
            c.close();
        }
        return mobileImage;
    }

    /**
     * Finds and returns all MobileImage to download.
     * @return List<MobileImage> List of model class of MobileImage which needs to be downloaded
     */
    public static List<MobileImage> getToDownload() {
        List<MobileImage> mobileImages = new ArrayList<>();
        dbHelper.tryUpgrade();
        SQLiteDatabase db = dbHelper.getReadableDb();

        if (db != null) {
            // Picks rows that are not marked as downloading and whose data is stale. A row with
            // image_data_id 42 and downloaded id 41 is picked, and one with 42 and 42 is not. A
            // row with 42 and NULL is picked only through the is null branch, because 42 != NULL
            // yields NULL, not true. Inactive rows are not excluded.
            String selection =
                    MobileImageEntry.COLUMN_NAME_IMAGE_DOWNLOADING + " = 0 and " +
                            "(" + MobileImageEntry.COLUMN_NAME_IMAGE_DATA_ID +
                            " != " + MobileImageEntry.COLUMN_NAME_DOWNLOADED_IMAGE_DATA_ID +
                            " or " + MobileImageEntry.COLUMN_NAME_DOWNLOADED_IMAGE_DATA_ID + " is null)";

            Cursor c = db.query(true, MobileImageEntry.TABLE_NAME, null, selection, null, null, null, null, null);

            while (c.moveToNext()) {
                int downloadedImgColumnIndex = c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_DOWNLOADED_IMAGE_DATA_ID);
                MobileImage mobileImage = new MobileImage(
                        c.getLong(c.getColumnIndexOrThrow(MobileImageEntry._ID)),
                        c.getLong(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_MOBILE_IMAGE_ID)),
                        c.getString(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_URL)),
                        MobileImage.ImageType.valueOf(c.getString(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_TYPE))),
                        c.getLong(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_IMAGE_DATA_ID)),
                        (c.getInt(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_ACTIVE)) == 1),
                        c.isNull(downloadedImgColumnIndex) ? null : c.getLong(downloadedImgColumnIndex),
                        (c.getInt(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_IMAGE_DOWNLOADING)) == 1),
                        c.getString(c.getColumnIndexOrThrow(MobileImageEntry.COLUMN_NAME_IMAGE_LINK))
                );
                mobileImages.add(mobileImage);
            }
            c.close();
        }

        return mobileImages;
    }

    /**
     * Writes all mobile images on the list; an image that already exists is updated instead.
     * @param mobileImages List<MobileImage> List of MobileImage to be inserted or updated on database
     */
    public static void insertAll(List<MobileImage> mobileImages) {
        dbHelper.tryUpgrade();
        SQLiteDatabase db = dbHelper.getWritableDb();
        // One transaction wraps every insert and update, so if any statement throws, none of the
        // images are written.
        db.beginTransaction();
        try {
            for (MobileImage mobileImage : mobileImages) {
                ContentValues values = new ContentValues();
                values.put(MobileImageEntry.COLUMN_NAME_MOBILE_IMAGE_ID, mobileImage.getMobileImageId());
                values.put(MobileImageEntry.COLUMN_NAME_URL, mobileImage.getUrl());
                values.put(MobileImageEntry.COLUMN_NAME_TYPE, mobileImage.getType().name());
                values.put(MobileImageEntry.COLUMN_NAME_IMAGE_DATA_ID, mobileImage.getImageDataId());
                values.put(MobileImageEntry.COLUMN_NAME_ACTIVE, mobileImage.getActive());
                // When the model has no downloaded id, the key is left out. A new row then gets
                // NULL, and the update path keeps whatever downloaded id the row already had.
                if (mobileImage.getDownloadedImageDataId() != null)
                    values.put(MobileImageEntry.COLUMN_NAME_DOWNLOADED_IMAGE_DATA_ID, mobileImage.getDownloadedImageDataId());
                values.put(MobileImageEntry.COLUMN_NAME_IMAGE_DOWNLOADING, mobileImage.getDownloading());
                values.put(MobileImageEntry.COLUMN_NAME_IMAGE_LINK, mobileImage.getLink());

                // With CONFLICT_IGNORE the insert returns -1 when the UNIQUE id already exists,
                // and the update then overwrites that row's other columns with these values.
                if ((int) db.insertWithOnConflict(MobileImageEntry.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1) {
                    db.update(MobileImageEntry.TABLE_NAME, values, MobileImageEntry.COLUMN_NAME_MOBILE_IMAGE_ID + "=?", new String[]{String.valueOf(mobileImage.getMobileImageId())});
                }
            }
            // This is skipped if anything above throws, so endTransaction in finally rolls back
            // the whole batch.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes mobile image on the list by replacing the old one.
     * @param mobileImage MobileImage to be updated on database
     */
    public static void update(MobileImage mobileImage) {
            dbHelper.tryUpgrade();
            SQLiteDatabase db = dbHelper.getWritableDb();

            ContentValues values = new ContentValues();
            values.put(MobileImageEntry.COLUMN_NAME_MOBILE_IMAGE_ID, mobileImage.getMobileImageId());
            values.put(MobileImageEntry.COLUMN_NAME_URL, mobileImage.getUrl());
            values.put(MobileImageEntry.COLUMN_NAME_TYPE, mobileImage.getType().name());
            values.put(MobileImageEntry.COLUMN_NAME_IMAGE_DATA_ID, mobileImage.getImageDataId());
            values.put(MobileImageEntry.COLUMN_NAME_ACTIVE, mobileImage.getActive());
            // Unlike insertAll, the downloaded id is always put here, so a null value sets the
            // column to NULL.
            values.put(MobileImageEntry.COLUMN_NAME_DOWNLOADED_IMAGE_DATA_ID, mobileImage.getDownloadedImageDataId());
            values.put(MobileImageEntry.COLUMN_NAME_IMAGE_DOWNLOADING, mobileImage.getDownloading());
            values.put(MobileImageEntry.COLUMN_NAME_IMAGE_LINK, mobileImage.getLink());

            String whereClause = MobileImageEntry.COLUMN_NAME_MOBILE_IMAGE_ID + "=?";
            String whereArgs = String.valueOf(mobileImage.getMobileImageId());

            // Changes only an existing row with the same id; if there is none, nothing is
            // inserted, and the count of changed rows is not used.
            db.update(MobileImageEntry.TABLE_NAME, values, whereClause, new String[]{whereArgs});
    }
}
