/*
 * Declares the default coupon channel, under a fixed Java class name.
 */
@file:JvmName("CouponRequestBodyKt")

package com.bratanor.calveLin.models

const val COUPON_CHANNEL = "MOBILE"
