package app.community.coupons

import com.bratanor.calveLin.mappers.CouponMapper
import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.hyperinutils.models.CouponDto

/**
 * Maps an updated coupon and hands it to the repository.
 */
class UpdateCouponHandler(
    private val couponRepository: CouponRepository
) : Function1<CouponDto, Unit> {

    /**
     * Maps to the repository's model first, since updateCoupon takes the mapped type rather than
     * the DTO.
     */
    override fun invoke(couponDto: CouponDto) {
        // A fresh mapper is built on each call; it keeps no state between calls.
        couponRepository.updateCoupon(CouponMapper().map(couponDto))
    }
}
