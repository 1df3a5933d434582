/*
 * Declares the coupon operations a user module supplies: refreshing coupons, observing redeemable
 * or store-specific coupons, reacting to unapproved user documents, and naming the coupon activity
 * class.
 */
package com.bratanor.hyperinutils.interfaces

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.models.CouponEntity

interface CalveLinUserProxyInterface {

    fun refreshCoupons(context: Context)
    /**
     * Coupons arrive through LiveData, and failures are passed to onError.
     */
    fun getRedeemableCouponsWithStores(context: Context, onError:(ApiErrorEntity)->Unit): LiveData<List<CouponEntity>>
    fun getStoreSpecificCoupons(context: Context, storeId: Long, onError:(ApiErrorEntity)->Unit): LiveData<List<CouponEntity>>
    fun onUserDocumentNotApproval(context: Activity,onNotApproval: ()->Unit)
    fun getCouponClass():Class<out Activity>
}
