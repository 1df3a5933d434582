/*
 * Turns the repository's teaser coupons into latest items tagged with the app name. The result
 * replaces latestItems, so an empty list clears them.
 */
package app.membership

import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.toLatestItem

class TeaserCouponsSuccessHandler(private val parent: MembershipCouponsTrigger<*>) :
    (List<CouponEntity>) -> Unit {

    override fun invoke(coupons: List<CouponEntity>) {
        // setup latest items
        parent.model.latestItems.value = coupons.map { couponEntity ->
            couponEntity.toLatestItem(parent.model.appName)
        }
    }
}
