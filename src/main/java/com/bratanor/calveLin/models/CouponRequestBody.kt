/*
 * Request body carrying a coupon event type. Its channel defaults to COUPON_CHANNEL.
 */
package com.bratanor.calveLin.models

import androidx.annotation.Keep

@Keep
data class CouponRequestBody (
        val eventType: EventType,
        val channel: String = COUPON_CHANNEL
)
