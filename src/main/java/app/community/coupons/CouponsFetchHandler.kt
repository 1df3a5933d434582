/*
 * Success counterpart to CouponsFetchErrorListener: it clears the shared fetching flag, maps the
 * returned coupon DTOs to entities, stores them and records the fetch time.
 */
package app.community.coupons

import com.bratanor.calveLin.models.Coupons
import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.user.model.User
import java.util.Date

/**
 * Handles a successful coupon fetch.
 */
class CouponsFetchHandler(
    private val fetchContext: CouponFetchContext,
    user: User
) : Function1<Coupons, Unit> {

    override fun invoke(coupons: Coupons) {
        CouponRepository.isFetching = false
        val couponEntities = fetchContext.couponRepository.mapCouponDtoListToEntityList(coupons.getCoupons())
        fetchContext.couponRepository.updateAllCoupons(couponEntities)
        // The current time is recorded only after updateAllCoupons has received the mapped list.
        fetchContext.couponRepository.updateLastCouponFetched(Date())
    }
}
