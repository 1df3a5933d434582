package com.bratanor.hyperinutils.interfaces

import android.app.Activity

/**
 * Interface for handling deep link intents in Bratanor.
 */
interface DeepLinkIntentInterface {

    /**
     * Creates a transaction based on the given host and activity.
     *
     * @param host The deep link host.
     * @param activity The activity context.
     * @param shoppingCenterProxy The proxy for the shopping center.
     * @param actions Optional actions keyed by name.
     * @return A function to be executed as part of the transaction, or null if no transaction is needed.
     */
    fun createTransaction(
        host: String,
        activity: Activity,
        shoppingCenterProxy: ShoppingCenterProxyInterface,
        actions: Map<String, () -> Unit>? = null,
    ): (() -> Unit)?

    companion object {
        // Host values that createTransaction receives for deep links.
        const val EVENTS_HOST = "news"
        const val OFFERS_HOST = "offers"
        const val COUPONS_HOST = "mobile-benefits"
        const val PARKING_BENEFITS_HOST = "parking-benefit"
    }
}
