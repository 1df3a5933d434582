/*
 * Builds a CouponsWebservice on demand from the coupon repository's application context.
 */
package app.community.coupons

import com.bratanor.calveLin.data.CouponsWebservice
import com.bratanor.calveLin.repositories.CouponRepository

/**
 * Provides CouponsWebservice for the coupon repository.
 */
class CouponsWebserviceProvider(
    private val couponRepository: CouponRepository
) : Function0<CouponsWebservice> {

    override fun invoke(): CouponsWebservice {
        // A new CouponsWebservice is constructed on every invoke call, and nothing is cached here.
        return CouponsWebservice(couponRepository.applicationContext)
    }
}
