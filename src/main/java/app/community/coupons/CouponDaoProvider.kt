/*
 * Returns the coupon DAO from the CouponDatabase instance tied to the coupon repository's
 * application context.
 */
package app.community.coupons

import com.bratanor.calveLin.db.CouponDatabase
import com.bratanor.calveLin.repositories.CouponRepository

/**
 * Provides CouponDao from the coupon database.
 */
class CouponDaoProvider(
    private val couponRepository: CouponRepository
) : Function0<Any> {

    /**
     * The declared type is Any, so callers must cast the result to use the DAO's methods.
     */
    override fun invoke(): Any {
        return CouponDatabase.getInstance(couponRepository.applicationContext).couponDao()
    }
}
