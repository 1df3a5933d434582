// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (a cloud service): a plain
// stand-in that lets the code run. A service whose subclasses receive messages and new tokens;
// nothing delivers pushes here, so they are called only by whoever starts them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
