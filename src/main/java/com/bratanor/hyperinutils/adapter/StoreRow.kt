/*
 * Presents one store in the store list. It copies the store's name, floor text, logo URL and
 * shortcut flags when it is built, and it exposes the name and filter texts for sorting and
 * filtering. Its three click handlers open the coupon, lunch or offer screen for the store, and
 * all three share one one-second click guard.
 */
package com.bratanor.hyperinutils.adapter

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View

import com.bratanor.hyperinutils.activity.LunchView
import com.bratanor.hyperinutils.activity.OffersView
import com.bratanor.hyperinutils.helpers.FloorNameHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.Sortable
import com.bratanor.hyperinutils.models.Store

/**
 * ViewModel for [Store] in the Store List.
 * Used to populate and update the view used in the [StoreRowViewHolder].
 */
class StoreRow(store: Store): StoreRowViewModel(), BratanorFilterable, Sortable {
    private val storeName: String = store.name
    override fun getName() = storeName
    override fun getFilterableTexts() = store.getFilterableTexts()
    fun getStoreName() = storeName
    val floorName: String = FloorNameHelper.getStoreFloorString(store)

    val logoURL: String? = store.logoURL

    val hasLunchMenu = store.isHasLunchMenu
    val hasOffers = store.offerCount > 0
    var hasCoupons = false
    /**
     * This is computed once, at construction, while hasCoupons is still false. Setting hasCoupons
     * later leaves hasShortcuts unchanged unless hasShortcuts is assigned too.
     */
    var hasShortcuts = hasLunchMenu || hasOffers || hasCoupons

    private var lastClickTime: Long = 0

    val store = store

    /**
     * Refuses any click within 1000 ms of the last accepted one. For example, after a click
     * accepted at 5000, a click at 5600 is refused and a click at 6000 is accepted, which moves
     * the mark to 6000. Refused clicks never move the mark.
     */
    private fun isClickAllowed(): Boolean {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return false
        }

        lastClickTime = SystemClock.elapsedRealtime()
        return true
    }

    fun onClickCoupon(view: View) {
        if (isClickAllowed()) {
            val bundle = Bundle()
            bundle.putParcelable("store", store)
            // The application object must implement CommunicatorInterface, or this cast throws.
            view.context.startActivity(
                (view.context.applicationContext as CommunicatorInterface)
                    .shoppingCenterProxy
                    .getMobileBenefitsIntent(view.context, bundle)
            )
        }
    }

    fun onClickLunch(view: View) {
        if (isClickAllowed()) {
            view.context.startActivity(Intent(view.context, LunchView::class.java).apply {
                putExtra("store", store)
            })
        }
    }

    fun onClickOffer(view: View) {
        if (isClickAllowed()) {
            view.context.startActivity(Intent(view.context, OffersView::class.java).apply {
                // Only the store id is sent here, while the lunch screen receives the whole store.
                putExtra("storeId", store.id)
            })
        }
    }
}
