/*
 * Wraps a single Profile and serializes it to JSON with Gson through toString, while holding the
 * ProfileManager class lock.
 */
package com.bravirex.android.model;

import com.bravirex.android.common.InnoLog;
import com.bravirex.android.common.ProfileConfig;
import com.bravirex.android.common.ProfileManager;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ProfileContainer {

    public Profile profile;
    /**
     * Transient, so the Gson instance is not written into the JSON itself.
     */
    public transient Gson gson = new Gson();

    public ProfileContainer(ProfileConfig profileConfig) {
        profile = new Profile(profileConfig.getCollectApp(), profileConfig.getSection());
        profile.sessions = new ArrayList<Session>();
        profile.attributes = new ArrayList<Attribute>();
        // The profile is created under the config's canonical profile id.
        profile.id = profileConfig.getCanonicalProfileId();
    }

    public ProfileContainer() {
        gson = new Gson();
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (o instanceof ProfileContainer) {
            final ProfileContainer profileContainer = (ProfileContainer) o;
            equal = profile.equals(profileContainer.profile);
        }
        return equal;
    }

    public String toString() {
        // Holding the ProfileManager class lock excludes any other block that locks the same
        // class, so the profile is not serialized while such code changes it.
        synchronized (ProfileManager.class) {
            InnoLog.d("Threads - "+Thread.currentThread().getName());
            // An empty string is returned when serialization throws.
            String result="";
            try {
                result = gson.toJson(this);
            } catch (Exception e) {
                InnoLog.e("Error in serialization to json ", e);
            }
            return result;
        }
    }
}
