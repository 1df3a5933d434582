/*
 * Holds a date string together with an accompanying text string.
 */
package com.bratanor.calveLin.models

data class CouponEntityDate(
    val date: String,
    val text: String
) {
}
