package com.bratanor.app.db;

import android.provider.BaseColumns;

/**
 * Table names, column names and the SQL that creates and upgrades the local database schema.
 */
public final class BratanorContract
{
    /**
     * UNIQUE on the image id makes a second insert with the same id fail, which insertAll relies
     * on to tell a new image from an existing one.
     */
    public final static String SQL_CREATE_MOBILE_IMAGE_TABLE =
            "CREATE TABLE " + MobileImageEntry.TABLE_NAME + " (" +
                    MobileImageEntry._ID + " INTEGER PRIMARY KEY," +
                    MobileImageEntry.COLUMN_NAME_MOBILE_IMAGE_ID + " INTEGER," +
                    MobileImageEntry.COLUMN_NAME_URL + " TEXT," +
                    MobileImageEntry.COLUMN_NAME_TYPE + " TEXT," +
                    MobileImageEntry.COLUMN_NAME_IMAGE_DATA_ID + " INTEGER," +
                    MobileImageEntry.COLUMN_NAME_ACTIVE + " INTEGER default 0," +
                    MobileImageEntry.COLUMN_NAME_DOWNLOADED_IMAGE_DATA_ID + " INTEGER," +
                    MobileImageEntry.COLUMN_NAME_IMAGE_DOWNLOADING + " INTEGER default 0," +
                    MobileImageEntry.COLUMN_NAME_IMAGE_LINK + " TEXT," +
                    "UNIQUE (" + MobileImageEntry.COLUMN_NAME_MOBILE_IMAGE_ID + ") )";

    /**
     * Upgrading to version 11 creates the image table with its full column list, image_link
     * included.
     */
    public final static String SQL_V11_UPGRADE = SQL_CREATE_MOBILE_IMAGE_TABLE;

    /**
     * Adds image_link for databases that already have the table from before version 12.
     */
    public final static String SQL_V12_UPGRADE =
            "ALTER TABLE " + MobileImageEntry.TABLE_NAME + " ADD COLUMN " + MobileImageEntry.COLUMN_NAME_IMAGE_LINK + " TEXT;";

    public final static String SQL_DELETE_SPECIAL_OFFERS_TABLE =
            "DROP TABLE IF EXISTS " + SpecialOfferEntry.TABLE_NAME;

    /**
     * Version 13 drops the special offer table; IF EXISTS lets it run even if the table is already
     * gone.
     */
    public final static String SQL_V13_UPGRADE = SQL_DELETE_SPECIAL_OFFERS_TABLE;

    /**
     * Class MobileImageEntry defines the constants for the MobileImage table
     */
    public static abstract class MobileImageEntry implements BaseColumns
    {
        /**
         * Name of the SQLite table for mobile images.
         */
        public static final String TABLE_NAME = "mobile_image";

        /**
         * Id of the Mobile Image key column
         */
        public static final String COLUMN_NAME_MOBILE_IMAGE_ID = "id";

        /**
         * URL of the image
         */
        public static final String COLUMN_NAME_URL = "url";

        /**
         * Type of the image
         */
        public static final String COLUMN_NAME_TYPE = "type";

        /**
         * Id of the image data
         */
        public static final String COLUMN_NAME_IMAGE_DATA_ID = "image_data_id";

        /**
         * Shows if image is active
         */
        public static final String COLUMN_NAME_ACTIVE = "active";

        /**
         * ID of the downloaded image data
         */
        public static final String COLUMN_NAME_DOWNLOADED_IMAGE_DATA_ID = "downloaded_image_data_id";

        /**
         * Shows if image is downloading
         */
        public static final String COLUMN_NAME_IMAGE_DOWNLOADING = "image_downloading";

        /**
         * Link of the image
         */
        public static final String COLUMN_NAME_IMAGE_LINK = "image_link";
    }

    /**
     * Class SpecialOfferEntry defines the constants for the SpecialOffer table
     */
    public static abstract class SpecialOfferEntry implements BaseColumns
    {
        /**
         * Name of the SQLite table for special offers.
         */
        public static final String TABLE_NAME = "special_offer";
    }
}
