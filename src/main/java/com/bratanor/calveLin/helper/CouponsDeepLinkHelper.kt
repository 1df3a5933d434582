/*
 * Wraps another DeepLinkIntentInterface and intercepts benefits links ahead of it.
 * createTransaction returns a BenefitsActivityLauncher when a link matches. Otherwise it passes
 * the same four arguments to the wrapped helper, so every other result, including null, comes from
 * the delegate.
 */
package com.bratanor.calveLin.helper

import android.app.Activity
import android.net.Uri

import app.community.benefits.BenefitsActivityLauncher
import com.bratanor.calveLin.R
import com.bratanor.hyperinutils.interfaces.DeepLinkIntentInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

class CouponsDeepLinkHelper(defaultDeepLinkHelper: DeepLinkIntentInterface) : DeepLinkIntentInterface {

    private val delegate: DeepLinkIntentInterface =
        defaultDeepLinkHelper

    override fun createTransaction(
        link: String,
        activity: Activity,
        shoppingCenterProxyInterface: ShoppingCenterProxyInterface,
        currentFragmentsMap: Map<String, () -> Unit>?,
        ): (() -> Unit)? {

        val linkUri: Uri? = Uri.parse(link)

        val transaction = when {
            // All three checks must pass: the scheme equals the app_scheme string resource, the
            // host is exactly "mobile-benefits", and coupons are enabled. A link with the right
            // scheme and host but coupons disabled falls through to the delegate.
            activity.getString(R.string.app_scheme) == linkUri?.scheme
                    && "mobile-benefits" == linkUri.host
                    && shoppingCenterProxyInterface.isCouponsEnabled -> BenefitsActivityLauncher(
                activity,
                shoppingCenterProxyInterface
            )
            else -> null
        }
        return transaction ?: delegate.createTransaction(
            link,
            activity,
            shoppingCenterProxyInterface,
            currentFragmentsMap
        )
    }

}
