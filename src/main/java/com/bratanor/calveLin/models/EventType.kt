/*
 * The coupon event kinds that CouponRequestBody sends as its eventType.
 */
package com.bratanor.calveLin.models

enum class EventType {
    OPEN,
    REDEEM
}
