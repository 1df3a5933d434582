package com.bravirex.android.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.bravirex.android.BravirexConfig;

/**
 * Settings of the SDK, built at init from the BravirexConfig: the server address, the profile ids
 * (kept in the app's preferences across runs) and the sync timing.
 */
public class ProfileConfig {

    public static final String PREFS = "bravirex";

    public final SharedPreferences preferences;
    public final String collectApp;
    public final BravirexConfig config;

    public String canonicalProfileId;
    public String tempProfileId;
    public int[] defaultSessionData = new int[0];

    // at most one push and one pull per window; timers push every minute and pull every 15 minutes,
    // the first pull a period after init
    public long connectionFrequency = 10 * 1000L;
    public boolean sendData = true;
    public boolean getData = true;
    public long sendDataTimeout = 60 * 1000L;
    public long getDataTimeout = 15 * 60 * 1000L;
    public boolean firstAutoSync = false;
    public int connectionTimeout = 15 * 1000;

    /**
     * The canonical id is the config's profile id, else the one kept from an earlier run, else a new
     * random one; the temporary id starts equal to it.
     */
    public ProfileConfig(Context context, BravirexConfig config) {
        this.config = config;
        this.collectApp = context.getPackageName();
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        canonicalProfileId = config.getProfileId() != null ? config.getProfileId()
                : preferences.getString("canonicalProfileId", InnoHelper.getRandomID(16));
        tempProfileId = preferences.getString("tempProfileId", canonicalProfileId);
        save();
    }

    public final void save() {
        preferences.edit().putString("canonicalProfileId", canonicalProfileId).putString("tempProfileId", tempProfileId).apply();
    }

    /**
     * The profile's address on the server: the config's bucket (the server bucket's URL) with the
     * profile, company and api key in the query.
     */
    public String getHost() {
        return config.getBucket() + "?id=" + Uri.encode(canonicalProfileId) + "&companyId=" + Uri.encode(config.getCompanyId())
                + "&apiKey=" + Uri.encode(config.getApiKey());
    }

    /**
     * After a merge on the server the temporary profile is part of the canonical one.
     */
    public void merge() {
        tempProfileId = canonicalProfileId;
        save();
    }

    public String getCanonicalProfileId() {
        return canonicalProfileId;
    }

    public void setCanonicalProfileId(String canonicalProfileId) {
        this.canonicalProfileId = canonicalProfileId;
        save();
    }

    public String getTempProfileId() {
        return tempProfileId;
    }

    public void setTempProfileID(String tempProfileId) {
        this.tempProfileId = tempProfileId;
        save();
    }

    public void setDefaultSessionData(int[] defaultSessionData) {
        this.defaultSessionData = defaultSessionData;
    }

    public String getCollectApp() {
        return collectApp;
    }

    public String getSection() {
        return config.getSection() != null ? config.getSection() : "default";
    }

    public long getConnectionFrequency() {
        return connectionFrequency;
    }

    public boolean isSendData() {
        return sendData;
    }

    public boolean isGetData() {
        return getData;
    }

    public long getSendDataTimeout() {
        return sendDataTimeout;
    }

    public long getGetDataTimeout() {
        return getDataTimeout;
    }

    public boolean isFirstAutoSync() {
        return firstAutoSync;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }
}
