/*
 * Holds the coupon key and the whole-day marker that validityText returns.
 */
package com.bratanor.hyperinutils.models

const val COUPON_KEY = "COUPON"
const val COUPON_VALID_WHOLE_DAY: String = "validWholeDay"
