package com.bratanor.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.bratanor.app.activity.Splash;
import com.bratanor.hyperinutils.ContentBackend;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;
import com.bratanor.hyperinutils.service.NotificationDismissService;
import com.bratanor.hyperinutils.testing.BratanorTestingFramework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import stubs.backend.BackendStandIn;

/** The push job: a message shows a notification that opens the app; a new token is registered. */
@RunWith(RobolectricTestRunner.class)
public class FcmNotificationListenerServiceTest {

    private final BackendStandIn backend = ContentBackend.getBackend();

    @Test
    public void messageShowsNotificationOpeningTheAppAndNewTokenIsRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid());
        FcmNotificationListenerService service = Robolectric.buildService(FcmNotificationListenerService.class).create().get();

        Bundle data = new Bundle();
        data.putString("title", "Late opening");
        data.putString("body", "Open until 22 on Friday");
        service.onMessageReceived(new RemoteMessage(data));

        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        Notification shown = notifications.getNotification(1);
        assertEquals("Late opening", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Open until 22 on Friday", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), opens.getComponent().getClassName());
        // the dismiss receiver cancels the notification it is given
        new NotificationDismissService().onReceive(app, new Intent().putExtra("notificationId", 1));
        assertNull(notifications.getNotification(1));

        service.onNewToken("fcm-token-7");
        ContentBackend.INSTANCE.idleUntil(() -> backend.deviceTokens().containsKey("fcm-token-7"));
        assertEquals("ANDROID", backend.deviceTokens().get("fcm-token-7").get("platform").getAsString());
        assertEquals("fcm-token-7", AppPreferences.getInstance(app).getString(AppPreferences.Keys.DEVICE_TOKEN));
    }
}
