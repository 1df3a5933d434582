/*
 * Turns deep links whose scheme matches the app_scheme string resource and whose host is
 * parking-benefit into a deferred action. Any other link, or a matching link with no action
 * available, goes to the wrapped default helper. The returned lambda is only built here, not run.
 */
package com.bratanor.hyperinutils.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.interfaces.DeepLinkIntentInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

class ParkingDeepLinkHelper(private val defaultDeepLinkHelper: DeepLinkIntentInterface,
                            private val parkingActivity: Class<out DefaultBratanorActivity>?) : DeepLinkIntentInterface {

    override fun createTransaction(
            link: String,
            activity: Activity,
            shoppingCenterProxyInterface: ShoppingCenterProxyInterface,
            customActionsConfigurations: Map<String, () -> Unit>?
    ): (() -> Unit)? {
        val deepLink = Uri.parse(link)
        var transaction: (() -> Unit)? = null
        if (activity.getString(R.string.app_scheme) == deepLink?.scheme && "parking-benefit" == deepLink.host) {
            // With a custom configuration only its own action is used; a missing entry falls back to the default helper
            transaction = if (customActionsConfigurations != null) {
                customActionsConfigurations["parking-benefit"]
            } else {
                // Without custom configurations, a null parkingActivity gives no action, so the
                // link falls through to the default helper.
                parkingActivity?.let { parkingClass -> { activity.startActivity(Intent(activity, parkingClass)) } }
            }
        }
        return transaction
                ?: defaultDeepLinkHelper.createTransaction(link, activity, shoppingCenterProxyInterface, customActionsConfigurations)
    }
}
