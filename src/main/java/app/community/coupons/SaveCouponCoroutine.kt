/*
 * Suspending wrapper that saves the coupon given at construction through the coupon repository's
 * DAO.
 */
package app.community.coupons

import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.hyperinutils.models.CouponEntity

/**
 * Saves a coupon.
 */
class SaveCouponCoroutine(
    private val couponRepository: CouponRepository,
    private val coupon: CouponEntity
) {
    suspend operator fun invoke() {
        // Each invoke call saves the same coupon again.
        couponRepository.getDao().save(coupon)
    }
}
