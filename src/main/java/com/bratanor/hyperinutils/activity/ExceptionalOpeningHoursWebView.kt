/*
 * Web screen that loads the shared shopping centre's exceptional-opening-hours URL, sends a fixed
 * mobile user agent, and shows a titled toolbar.
 */
package com.bratanor.hyperinutils.activity

import android.os.Bundle
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.models.ShoppingCenter

class ExceptionalOpeningHoursWebView : WebActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shoppingCenter: ShoppingCenter = DefaultBratanorActivity.mShoppingCenter
        setUrl(shoppingCenter.exceptionalOpeningHoursUrl)
        // This is set after setUrl but before loadUrl, so the first request already carries this
        // user agent.
        webView.settings.userAgentString = "Mozilla/5.0 (iPhone; U; CPU iPhone OS 3_1_2 like Mac OS X; fr-fr) AppleWebKit/528.18 (KHTML, like Gecko) Mobile/7D11"
        loadUrl()
        initToolbar(resources.getString(R.string.opening_hours_see_more_information_header))

    }
}
