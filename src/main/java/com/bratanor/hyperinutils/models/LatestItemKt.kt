/*
 * Maps events, offers and coupons to LatestItem, each with an image URL that falls back to an
 * empty string, its own placeholder drawable and a display name.
 */
@file:JvmName("LatestItemKt")

package com.bratanor.hyperinutils.models

import com.google.common.base.Strings
import com.bratanor.hyperinutils.R

/**
 * With one image that image is used, but with two or more the second one is used.
 */
fun Event.toLatestItem() = LatestItem(title, when (images.size) {
    0 -> ""
    1 -> images[0]
    else -> images[1]
}, R.drawable.im_event_img_placeholder, additionalHeading, id)

fun Offer.toLatestItem(): LatestItem {
    // Without images, the store logo is used, or an empty string when the store is null or its
    // logo is null or empty.
    val displayImage = if (images.size > 0) {
        images[0]
    } else {
        store?.run {
            if (!Strings.isNullOrEmpty(logoURL)) {
                logoURL!!
            } else {
                ""
            }
        } ?: ""
    }
    return LatestItem(title, displayImage, R.drawable.im_offers_placeholder, if (store != null) store.name else "", id)
}

fun CouponEntity.toLatestItem(shoppingCenterName: String) =
        LatestItem(title, imageUrl, R.drawable.im_coupon_placeholder, if (storeName.isEmpty()) shoppingCenterName else storeName, id, endDate)
