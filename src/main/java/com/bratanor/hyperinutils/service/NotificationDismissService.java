/*
 * Broadcast receiver that reads an id from the "notificationId" extra and cancels that
 * notification through the system NotificationManager.
 */
package com.bratanor.hyperinutils.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Dismisses the notification whose id is passed in the intent.
 */


public class NotificationDismissService extends BroadcastReceiver {

    public NotificationDismissService() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields 0, which cancels the notification with id 0.
        int nId = intent.getIntExtra("notificationId", 0);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(nId);
    }
}
