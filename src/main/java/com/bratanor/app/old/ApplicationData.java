/*
 * Static holder of app-wide state: database helper, preferences, two stored dates, a small bitmap
 * cache and a hashed device id. The fields and static blocks run when the class is first used and
 * read App.getCtx(), so that use must come after App.onCreate. Static blocks run in order, so
 * appPrefs exists before the first block reads it.
 */
package com.bratanor.app.old;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.format.Time;

import androidx.collection.LruCache;

import com.google.common.base.Charsets;
import com.google.common.base.Strings;
import com.google.common.hash.Hashing;
import com.bratanor.app.old.db.BratanorDbHelper;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;

import java.util.UUID;

public class ApplicationData {

    @SuppressLint("StaticFieldLeak")
    public static BratanorDbHelper dbHelper = BratanorDbHelper.getInstance(App.getCtx());

    public final static String KEY_APP_IN_BACKGROUND = "AppInBackground";

    public static boolean isRedeeming = false;

    public static AppPreferences appPrefs = AppPreferences.getInstance(App.getCtx().getApplicationContext());

    public static Time currentOfferDate;
    public static Time currentNewsDate;

    static {
      // Both branches store true, so loading this class always sets the flag.
      if (!appPrefs.hasKey(KEY_APP_IN_BACKGROUND)) {
            appPrefs.putBoolean(KEY_APP_IN_BACKGROUND, true);
        } else {
          appPrefs.putBoolean(KEY_APP_IN_BACKGROUND, true);
        }

        // On first run a new Time is saved; its fields hold the default set by the Time
        // constructor, not the current moment, and later runs read back the stored value.
        if (appPrefs.getTime("CurrenOfferDate") == null) {
            currentOfferDate = new Time();
            // currentOfferDate is assigned first, so the getter returns the new object to store.
            appPrefs.putTime("CurrenOfferDate", getCurrentOfferDate());
        } else {
            currentOfferDate = appPrefs.getTime("CurrenOfferDate");
        }

        if (appPrefs.getTime("CurrenNewsDate") == null) {
            currentNewsDate = new Time();
            appPrefs.putTime("CurrenNewsDate", getCurrentNewsDate());
        } else {
            currentNewsDate = appPrefs.getTime("CurrenNewsDate");
        }
    }

    public static LruCache<String, Bitmap> mMemoryCache;

    static {
        // Cache holds at most 15 entries
        final int cacheSize = 15;

        // LruCache without a sizeOf override counts entries, so it holds 15 bitmaps whatever their
        // size.
        mMemoryCache = new LruCache<>(cacheSize);
    }

    /**
     * Adds only when the key is absent; for an existing key the get call moves that entry to most
     * recently used and the old bitmap stays.
     */
    public static void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    public static Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    public static Time getCurrentNewsDate() {
        return currentNewsDate;
    }

    public static Time getCurrentOfferDate() {
        return currentOfferDate;
    }


    public static final String ANDROID_ID_FOR_COUPONS_SECURITY = "android_id_for_coupons_security";


    /**
     * Uses the stored id, or ANDROID_ID, or a random UUID, saved once so the hash stays the same
     * across calls; returns SHA-256 as 64 lowercase hex characters.
     */
    public static String getHashedDeviceId(Context context) {
        String stringToHash = ApplicationData.appPrefs.getString(ANDROID_ID_FOR_COUPONS_SECURITY);
        if (Strings.isNullOrEmpty(stringToHash)) {
            stringToHash = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            if (Strings.isNullOrEmpty(stringToHash)) {

                // Fall back to a random id when ANDROID_ID is unavailable

                @SuppressLint("StaticFieldLeak") String androidId = UUID.randomUUID().toString();
                stringToHash = androidId;
            }

            // Saved so later calls skip the lookup and keep the same id, even a random one.
            ApplicationData.appPrefs.putString(ANDROID_ID_FOR_COUPONS_SECURITY, stringToHash);
        }
        return Hashing.sha256().hashString(stringToHash, Charsets.UTF_8).toString();
    }
}
