/*
 * Handles Firebase Cloud Messaging data messages and token refreshes. Each message's title and
 * body come from its data map and go first to ShoppingCenterProxy.handleNotification; only when
 * that returns false is a generic notification posted that opens Splash. A refreshed token is
 * passed to TokenWebservice for registration.
 */
package com.bratanor.app.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bratanor.app.R;
import com.bratanor.app.ShoppingCenterProxy;
import com.bratanor.app.activity.Splash;
import com.bratanor.hyperinutils.data.TokenWebservice;
import com.bratanor.hyperinutils.data.response.ApiErrorEntity;
import com.bratanor.hyperinutils.helpers.NotificationHelper;

import java.util.Map;

import kotlin.Unit;

public class FcmNotificationListenerService extends FirebaseMessagingService {
    /**
     * Called when message is received.
     *
     * @param message RemoteMessage that has been received.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {

        Context context = getApplicationContext();
        Map<String, String> data = message.getData();

        // Keys missing from the payload give null, which is passed on unchanged to the proxy and
        // the notification builder.
        String title = data.get("title");
        String msg = data.get("body");

        boolean result = ShoppingCenterProxy.handleNotification(context, title, msg, data);
        // False means the proxy did not consume the message, so a fallback notification on the
        // GENERIC channel is shown instead.
        if (!result) {
            Intent intent = new Intent(this, Splash.class);

            //show up as typical notification that starts the launch activity on click and disappear on swipe
            new NotificationHelper.Builder()
                    .channel(NotificationHelper.BratanorNotificationChannel.GENERIC)
                    .context(getApplicationContext())
                    .title(title)
                    .message(msg)
                    .intent(intent)
                    .ongoing(false)
                    .iconResId(R.drawable.notification_icon)
                    .sendNotification();
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        // Logs only that a refresh happened, never the token value.
        Log.d("App", "Refreshed token");

        TokenWebservice webService = new TokenWebservice(this);
        // The callback ignores the ApiErrorEntity it receives and returns Unit.INSTANCE, which a
        // Kotlin function type returning Unit requires when called from Java.
        webService.registerDeviceToken(refreshedToken, (ApiErrorEntity error) -> Unit.INSTANCE);
    }
}
