/*
 * Supplies the UserRepository instance through getInstance, using the coupon repository's
 * application context.
 */
package app.community.coupons

import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.user.repositories.UserRepository

/**
 * Provides UserRepository singleton.
 */
class UserRepositoryProvider(
    private val couponRepository: CouponRepository
) : Function0<UserRepository> {

    override fun invoke(): UserRepository {
        // The lookup is repeated on each invoke, and the provider keeps no reference of its own.
        return UserRepository.getInstance(couponRepository.applicationContext)
    }
}
