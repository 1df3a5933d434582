/*
 * Display record for events, offers and coupons, where endDate defaults to null.
 */
package com.bratanor.hyperinutils.models

data class LatestItem(val title: String, val displayImageUrl: String, val placeHolderDrawable: Int, val displayName: String, val offerItemId: Long, val endDate: String? = null)
