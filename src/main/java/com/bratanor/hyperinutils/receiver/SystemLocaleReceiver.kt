package com.bratanor.hyperinutils.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface

/**
 * On a system locale change, stores the most compatible system locale and
 * recreates the notification channels.
 */
class SystemLocaleReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Other broadcast actions are ignored.
        if (Intent.ACTION_LOCALE_CHANGED == intent.action) {
            BratanorLanguageHelper.storeMostCompatibleSystemLocale(context)
            (context.applicationContext as CommunicatorInterface).shoppingCenterProxy.createNotificationChannels()
        }
    }
}
