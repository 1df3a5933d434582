// Stand-in for Firebase Instance ID (a cloud service; the real SDK gets ids and tokens from
// Google's servers): a plain stand-in that lets the code run. It makes an id and a token for this
// install once and keeps them in the app's shared preferences.
package com.google.firebase.iid;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final SharedPreferences preferences;

    private FirebaseInstanceId(FirebaseApp app) {
        preferences = app.getApplicationContext().getSharedPreferences("firebase_instance_id", 0);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(FirebaseApp.getInstance());
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String id = stored("id", UUID.randomUUID().toString());
        final String token = stored("token", id + ":" + UUID.randomUUID().toString().replace("-", ""));
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }

    private synchronized String stored(String key, String fresh) {
        String value = preferences.getString(key, null);
        if (value == null) {
            value = fresh;
            preferences.edit().putString(key, value).apply();
        }
        return value;
    }
}
