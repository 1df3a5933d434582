package app.community.coupons

import com.bratanor.calveLin.repositories.CouponRepository

/**
 * Updates the user's redeem count for a coupon.
 */
class UpdateRedeemCountCoroutine(
    private val couponRepository: CouponRepository,
    private val couponId: Long
) {
    /**
     * Only the coupon id is passed; the DAO sets the new count.
     */
    suspend operator fun invoke() {
        couponRepository.getDao().updateUserRedeemCount(couponId)
    }
}
