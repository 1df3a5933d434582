/*
 * Wraps a list of coupon DTOs. @Keep protects it from code shrinking.
 */
package com.bratanor.calveLin.models

import androidx.annotation.Keep
import com.bratanor.hyperinutils.models.CouponDto

@Keep
data class Coupons (
        val coupons: List<CouponDto>
)
