/*
 * Suspending wrapper that deletes the one coupon whose id was fixed at construction, using the
 * repository's DAO.
 */
package app.community.coupons

import com.bratanor.calveLin.repositories.CouponRepository

/**
 * Deletes a coupon by id.
 */
class DeleteCouponCoroutine(
    private val couponRepository: CouponRepository,
    private val couponId: Long
) {
    suspend operator fun invoke() {
        couponRepository.getDao().deleteCoupon(couponId)
    }
}
