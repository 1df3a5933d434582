/*
 * Keeps a local coupon table in step with the coupon web service and gives callers LiveData views
 * of that table. Each list getter first calls refreshCoupons, then returns a DAO query at once;
 * refreshed rows reach the caller later through that LiveData. The list, teaser and open requests
 * share the companion flag isRequestInProgress, which the separate listener objects also clear.
 * While one of these requests is pending, a new one is skipped without calling back. Database
 * writes run in GlobalScope coroutines, and the redeem and invalid-coupon paths also fetch a fresh
 * copy of the single coupon.
 */
package com.bratanor.calveLin.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.calveLin.data.CouponsWebservice
import com.bratanor.calveLin.db.CouponDatabase
import com.bratanor.calveLin.helper.CouponsHelper
import com.bratanor.calveLin.mappers.CouponMapper
import com.bratanor.calveLin.models.Coupons
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.CouponMaxUseReachedError
import com.bratanor.hyperinutils.data.response.CouponMaxUserUseReachedError
import com.bratanor.hyperinutils.data.response.CouponNotActiveError
import com.bratanor.hyperinutils.data.response.CouponNotFoundError
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.hyperinutils.models.CouponDto
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.user.repositories.UserRepository
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CouponRepository private constructor(val applicationContext: Context) {
    // For Singleton instantiation
    companion object {
        @Volatile
        private var instance: CouponRepository? = null

        fun getInstance(context: Context): CouponRepository {
            // Double-checked locking: the @Volatile field lets other threads see the instance, and
            // the second null check inside synchronized stops two instances being built.
            return instance ?: synchronized(this) {
                instance ?: CouponRepository(context.applicationContext).also { instance = it }
            }
        }
        /**
         * Null means no successful fetch yet or a forced reset, so the next refresh always goes to
         * the network.
         */
        var lastCouponFetched : Date? = null
        var isRequestInProgress = false
    }

    /**
     * These are lazy, so the webservice, DAO and user repository are only created on first use.
     */
    private val couponsWebservice  by lazy { CouponsWebservice(applicationContext) }
    private val couponDao  by lazy { CouponDatabase.getInstance(applicationContext).couponDao() }
    private val userRepository by lazy { UserRepository.getInstance(applicationContext) }

    fun getCoupon(couponId: Long) = couponDao.getCoupon(couponId)

    fun getRedeemableCoupons(errorHandling: (ApiErrorEntity) -> Unit): LiveData<List<CouponEntity>> {
        refreshCoupons(errorHandling)
        return couponDao.getRedeemableCoupons()
    }

    fun getRedeemableCouponsWithStores(errorHandling: (ApiErrorEntity) -> Unit): LiveData<List<CouponEntity>> {
        refreshCoupons(errorHandling)
        return couponDao.getRedeemableCouponsWithStores()
    }

    fun getStoreSpecificCoupons(storeId: Long, errorHandling: (ApiErrorEntity) -> Unit): LiveData<List<CouponEntity>> {
        refreshCoupons(errorHandling)
        return couponDao.getStoreSpecificCoupons(storeId)
    }

    /**
     * Teaser coupons are not stored locally. If the shared flag is already set, neither callback
     * is ever invoked.
     */
    fun getTeaserCoupons(successListener: (List<CouponEntity>) -> Unit, errorHandling: (ApiErrorEntity) -> Unit) {
        if (!isRequestInProgress) {
            isRequestInProgress = true
            couponsWebservice.getTeaserCouponsData({
                isRequestInProgress = false
                val couponEntityList = mapCouponDtoListToEntityList(it.coupons)
                successListener.invoke(CouponsHelper().getTwoRandomCoupons(couponEntityList))
            }, TeaserErrorListener(errorHandling))
        }
    }

    fun openCoupon(couponId: String, communityId: String, userToken: String, errorHandling: (ApiErrorEntity) -> Unit) {
        if (!isRequestInProgress) {
            isRequestInProgress = true
            // The flag set here is cleared by OpenCouponSuccessCallback or
            // OpenCouponErrorListener.
            couponsWebservice.openCouponData(couponId, communityId, userToken, OpenCouponSuccessCallback, OpenCouponErrorListener(errorHandling))
        }
    }

    /**
     * The shared flag is neither checked nor set here. The Boolean in the error pair is true only
     * when the coupon was also removed locally.
     */
    fun redeemCoupon(couponId: String, communityId: String, userToken: String, successListener: (String)->Unit, errorHandlingForRedeem: (Pair<ApiErrorEntity, Boolean>) -> Unit) {
        couponsWebservice.redeemCouponData(couponId, communityId, userToken, { message ->
            updateCouponAfterRedeemSuccess(couponId, communityId, userToken)
            successListener.invoke(message)
        }, object: Response.ErrorListener {
            override fun onErrorResponse(volleyError: VolleyError) {
                val apiErrorEntity = ErrorHandler.toUserApiError(volleyError)
                if ((apiErrorEntity is CouponNotActiveError) || (apiErrorEntity is CouponMaxUseReachedError) || (apiErrorEntity is CouponMaxUserUseReachedError) || (apiErrorEntity is CouponNotFoundError)) {
                    removeInvalidCouponFromList(couponId, communityId, userToken)
                    errorHandlingForRedeem.invoke(Pair(apiErrorEntity, true))
                } else {
                    errorHandlingForRedeem.invoke(Pair(apiErrorEntity, false))
                }
            }
        })
    }

    fun refreshCoupons(errorHandling: (ApiErrorEntity) -> Unit) {

        val now = Date()
        var couponsOutdated = true
        if (lastCouponFetched != null) {
            val diff: Long = now.time - lastCouponFetched!!.time
            // The limit is 15 × 60 × 1000 = 900000 ms. For example, a fetch 10 minutes ago gives a
            // diff of 600000, which is under the limit, so nothing is requested.
            if (diff < 15.times(60).times(1000)) {
                couponsOutdated = false
            }
        }

        if (couponsOutdated) {
            userRepository.getUser { user ->
                val userToken = user.userToken
                // With no token the refresh is silently skipped, and errorHandling is not called.
                // communityId is asserted non-null and throws if it is missing.
                if (userToken != null) {
                    if (!isRequestInProgress) {
                        isRequestInProgress = true
                        couponsWebservice.getCouponsData(user.communityId!!, userToken, { coupons: Coupons ->
                            isRequestInProgress = false
                            // The timestamp is set only on success, so after a failure the next
                            // getter call tries again.
                            updateLastCouponFetched(Date())
                            updateAllCoupons(mapCouponDtoListToEntityList(coupons.coupons))
                        }, Response.ErrorListener { volleyError ->
                            isRequestInProgress = false
                            errorHandling.invoke(ErrorHandler.toUserApiError(volleyError))
                        })
                    }
                }
            }
        }
    }

    /**
     * The default null makes the next refreshCoupons fetch no matter how recent the last fetch
     * was.
     */
    fun updateLastCouponFetched(date: Date? = null) {
        lastCouponFetched = date
    }

    fun removeAllCoupons() {
        GlobalScope.launch {
            couponDao.deleteAll()
        }
    }

    private fun mapCouponDtoListToEntityList(couponDtoList: List<CouponDto>): List<CouponEntity> =
        couponDtoList.map { couponDto -> CouponMapper().map(couponDto) }

    private fun removeInvalidCouponFromList(couponId: String, communityId: String, userToken: String) {
        // toLong throws NumberFormatException for a non-numeric id.
        val id = couponId.toLong()
        GlobalScope.launch {
            couponDao.deleteCoupon(id)
        }
        // The server copy is fetched and saved again. No error listener is passed, so a failure
        // here is not reported.
        couponsWebservice.getCouponData(couponId, communityId, userToken, { couponDto: CouponDto ->
            updateCoupon(CouponMapper().map(couponDto))
        })
    }

    private fun updateAllCoupons(couponEntities: List<CouponEntity>) {
        // An empty server list clears the table, so the LiveData queries emit empty lists.
        if (couponEntities.isEmpty()) {
            GlobalScope.launch {
                couponDao.deleteAll()
            }
        } else {
            // For example, 2500 coupons become chunks of 999, 999 and 502.
            val chunkedCoupons = couponEntities.chunked(999)
            GlobalScope.launch {
                // The delete and the saves share one coroutine, so they run in order and the saves
                // cannot be wiped by the delete.
                couponDao.deleteAll()
                chunkedCoupons.forEach { chunk -> couponDao.saveAll(chunk) }
            }
        }
    }

    private fun updateCoupon(couponEntity: CouponEntity) {
        GlobalScope.launch {
            couponDao.save(couponEntity)
        }
    }

    private fun updateCouponAfterRedeemSuccess(couponId: String, communityId: String, userToken: String) {
        val id = couponId.toLong()
        GlobalScope.launch {
            // The local count changes at once, and the later server copy then overwrites the row
            // through updateCoupon.
            couponDao.updateUserRedeemCount(id)
        }
        couponsWebservice.getCouponData(couponId, communityId, userToken, { couponDto: CouponDto ->
            updateCoupon(CouponMapper().map(couponDto))
        })
    }
}
