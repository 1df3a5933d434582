package com.bratanor.calveLin

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData

import com.bratanor.calveLin.activity.MobileBenefitsView
import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.hyperinutils.data.constants.TERMS_NOT_APPROVED_REQUEST_CODE
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.interfaces.CalveLinUserProxyInterface
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.user.CommonUserProxy
import com.bratanor.user.helper.LoyaltyErrorHandler
import com.bratanor.user.interfaces.CalveLinUserI
import com.bratanor.user.repositories.UserRepository

/**
 * Proxy that adds coupon handling on top of [CommonUserProxy] for users implementing
 * {@link com.bratanor.user.interfaces.CalveLinUserI}.
 */
abstract class CalveLinProxy<T : CalveLinUserI> : CommonUserProxy<T>(), CalveLinUserProxyInterface {

    /**
     * Coupon screens for community users always open this activity.
     */
    override fun getCouponClass(): Class<out Activity> = MobileBenefitsView::class.java

    override fun getRedeemableCouponsWithStores(context: Context, errorHandling: (ApiErrorEntity) -> Unit): LiveData<List<CouponEntity>> {
        // The application context is passed so the repository singleton does not hold on to an
        // activity.
        return CouponRepository.getInstance(context.applicationContext)
            .getRedeemableCouponsWithStores(errorHandling)
    }

    override fun getStoreSpecificCoupons(context: Context, storeId: Long, errorHandling: (ApiErrorEntity) -> Unit): LiveData<List<CouponEntity>> {
        return CouponRepository.getInstance(context.applicationContext)
            .getStoreSpecificCoupons(storeId, errorHandling)
    }

    /**
     * Called when a user's document is not approved; stores the request callback and
     * lets [LoyaltyErrorHandler] handle further actions.
     *
     * @param activity The activity passed to the error handler.
     * @param request a callback stored under the request code for a later retry.
     */
    override fun onUserDocumentNotApproval(activity: Activity, request: () -> Unit) {
        // TERMS_NOT_APPROVED_REQUEST_CODE: request code for a user document that is not approved
        UserRepository.getInstance(activity.applicationContext).requestCodeMap[TERMS_NOT_APPROVED_REQUEST_CODE] = request
        // The retry callback must be stored before the handler runs, so it can be found under the
        // same request code later.
        LoyaltyErrorHandler.onUserDocumentNotApproval(activity)
    }

    override fun refreshCoupons(context: Context) {
        // Refresh failures are ignored here because the error callback is empty.
        CouponRepository.getInstance(context.applicationContext).refreshCoupons() { }
    }

    override fun removeUser(context: Context, removeEntities: (() -> Unit)?) {
        // User data is removed first, and then the cached coupons are cleared. The last-fetch
        // marker is also updated, so a later user does not see the previous user's coupons.
        super.removeUser(context, removeEntities)
        with(CouponRepository.getInstance(context.applicationContext)) {
            removeAllCoupons()
            updateLastCouponFetched()
        }
    }
}
