/*
 * Turns a link string into a deferred action that the caller runs later. Web URLs open in the
 * in-app web view. Links with the app scheme whose host is a known key open the mapped screen or a
 * caller-supplied action. Anything else gives null, so the caller can tell that the link was not
 * handled.
 */
package com.bratanor.hyperinutils.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.activity.EventsView
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import com.bratanor.hyperinutils.activity.OffersView
import com.bratanor.hyperinutils.interfaces.DeepLinkIntentInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

object DefaultDeepLinkHelper : DeepLinkIntentInterface{
    private val DeepLinkMap: Map<String,Class<out DefaultBratanorActivity>> = mapOf(
        "offers" to OffersView::class.java,
        "news" to EventsView::class.java
    )


    override fun createTransaction(link: String, activity: Activity, shoppingCenterProxyInterface: ShoppingCenterProxyInterface, transactionMap: Map<String, () -> Unit>?): (() -> Unit)? {
        // URLUtil.isNetworkUrl accepts http and https URLs. The title extra is a single space
        // rather than a page title.
        return if(URLUtil.isNetworkUrl(link)) {
            val intent = Intent(activity, GenericWebViewActivity::class.java)
            intent.putExtra("url", link)
            intent.putExtra("title", " ")
            val startWebView: () -> Unit = { activity.startActivity(intent) }
            startWebView
        } else {
            val uri = Uri.parse(link)
            // uri?.scheme covers a null parse result. For example, a link with the app scheme and
            // host "news" opens EventsView, while an unknown host gives null.
            if (activity.getString(R.string.app_scheme) == uri?.scheme && DeepLinkMap.keys.contains(uri.host)) {
                if (transactionMap == null || transactionMap.isEmpty()) {
                    val openDeepLink: () -> Unit = {
                        activity.startActivity(Intent(activity, DeepLinkMap[uri.host]))
                    }
                    openDeepLink
                } else {
                    // A non-empty transactionMap replaces the default screens entirely: a host
                    // that is missing from it gives null, even when DeepLinkMap knows that host.
                    transactionMap[uri.host]
                }
            } else {
                null
            }
        }
    }


}
