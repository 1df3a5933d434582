/*
 * Suspending wrapper that deletes every coupon through the coupon repository's DAO.
 */
package app.community.coupons

import com.bratanor.calveLin.repositories.CouponRepository

/**
 * Deletes all coupons.
 */
class DeleteAllCouponsCoroutine(
    private val couponRepository: CouponRepository
) {
    /**
     * Must be called from a coroutine.
     */
    suspend operator fun invoke() {
        couponRepository.getDao().deleteAll()
    }
}
