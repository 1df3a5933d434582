/*
 * Parcelable coupon record whose getters fall back to store fields, or to empty values, when the
 * coupon or its store lacks them.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CouponDto(
    val id: Long,
    val title: String,
    val imageUrl: String?,
    val description: String,
    val termsAndConditions: String?,
    val maxUse: Int?,
    val maxUserUse: Int,
    val type: String,
    val availableRedeemCount: Int?,
    val availableUserRedeemCount: Int,
    val store: Store?,
    val validity: ValidityDto
) : Parcelable {

    /**
     * Uses the coupon image first, then the store logo, else an empty string.
     */
    fun getCouponImage(): String = imageUrl ?: store?.logoURL ?: ""

    /**
     * Returns -1 when no store id is available.
     */
    fun getStoreId(): Long = store?.id ?: -1

    fun getStoreName(): String = store?.name ?: ""

    fun getStoreSpaceCode(): String = store?.spaceCode ?: ""
}
