package com.bravirex.android.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.bravirex.android.InnoNames;
import com.bravirex.android.model.Attribute;
import com.bravirex.android.model.Event;
import com.bravirex.android.model.Profile;
import com.bravirex.android.model.ProfileContainer;
import com.bravirex.android.model.Session;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the profile of the current profile id: one session per run (started on first use with the
 * default session data), its events and data, and the profile's attributes. Writers lock on
 * ProfileManager.class, as ProfileContainer.toString does.
 */
public class ProfileManager {

    public static ProfileManager instance;

    public final Context context;
    public final ProfileConfig profileConfig;
    public ProfileContainer profileContainer;
    public Session session;
    /** Changes made since the last successful send. */
    public int send = 0;
    /** A send carries the whole profile; the server adds what it doesn't have yet. */
    public final NotSend notSend = new NotSend() {
        @Override
        public String getNotSendString() {
            return profileContainer.toString();
        }
    };

    public ProfileManager(Context context, ProfileConfig profileConfig) {
        this.context = context;
        this.profileConfig = profileConfig;
        this.profileContainer = new ProfileContainer(profileConfig);
    }

    public static synchronized ProfileManager getInstance(Context context, ProfileConfig profileConfig) {
        if (instance == null) {
            instance = new ProfileManager(context, profileConfig);
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    public ProfileContainer getProfileContainer() {
        return profileContainer;
    }

    public void setEventsSent(int send) {
        this.send = send;
    }

    public final Session getSession() {
        if (session == null) {
            session = new Session(profileConfig.getCollectApp(), profileConfig.getSection(), getDefaultSessionData());
            profileContainer.profile.sessions.add(session);
        }
        return session;
    }

    public final void changed() {
        profileContainer.profile.modifiedAt = InnoHelper.getSyncedCurrentTime();
        send++;
    }

    public void newEvent(String eventName, Map data) {
        synchronized (ProfileManager.class) {
            getSession().events.add(new Event(eventName, data));
            changed();
        }
    }

    public void setSessionData(String key, Object value) {
        synchronized (ProfileManager.class) {
            getSession().data.put(key, value);
            changed();
        }
    }

    public void setAttribute(String key, String value) {
        synchronized (ProfileManager.class) {
            profileContainer.profile.setAttribute(key, value);
            changed();
        }
    }

    /**
     * Adds to the local profile the sessions and attribute values the server's copy has and this
     * one lacks; local values win.
     */
    public boolean syncProfile(InputStream inputStream) {
        ProfileContainer pulled;
        try {
            pulled = new Gson().fromJson(new InputStreamReader(inputStream, "UTF-8"), ProfileContainer.class);
            inputStream.close();
        } catch (Exception e) {
            InnoLog.e("fail read synced profile", e);
            return false;
        }
        if (pulled == null || pulled.profile == null) {
            return false;
        }
        synchronized (ProfileManager.class) {
            Profile profile = profileContainer.profile;
            for (Session s : pulled.profile.sessions) {
                boolean known = false;
                for (Session own : profile.sessions) {
                    known |= own.id.equals(s.id);
                }
                if (!known) {
                    profile.sessions.add(s);
                }
            }
            for (Attribute a : pulled.profile.attributes) {
                Attribute own = profile.getAttribute(a.collectApp, a.section);
                if (own == null) {
                    profile.attributes.add(a);
                } else {
                    for (Map.Entry<String, Object> e : a.data.entrySet()) {
                        own.data.putIfAbsent(e.getKey(), e.getValue());
                    }
                }
            }
        }
        return true;
    }

    /**
     * The values the flags set by setDefaultSessionData (InnoNames 22-28) ask for.
     */
    public Map<String, Object> getDefaultSessionData() {
        Map<String, Object> data = new HashMap<String, Object>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        for (int flag : profileConfig.defaultSessionData) {
            switch (flag) {
                case InnoNames.APP_CODE: data.put("appCode", context.getPackageName()); break;
                case InnoNames.DYSPLAY: data.put("display", metrics.widthPixels + "x" + metrics.heightPixels); break;
                case InnoNames.DEVICE_ID: data.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)); break;
                case InnoNames.DEVICE_MODEL: data.put("deviceModel", Build.MODEL); break;
                case InnoNames.VERSION_OS: data.put("versionOs", Build.VERSION.RELEASE); break;
                case InnoNames.NETWORK_OPERATOR_NAME: data.put("networkOperatorName", tm.getNetworkOperatorName()); break;
                case InnoNames.PHONE_TYPE: data.put("phoneType", tm.getPhoneType()); break;
            }
        }
        return data;
    }
}
