/*
 * Receives coupon lists from the source that MembershipCouponsTrigger registers, stores the two
 * that couponsHelper picks in the model, and publishes them as latest items.
 */
package app.membership

import androidx.lifecycle.Observer
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.toLatestItem

class CouponsObserver<T>(private val parent: MembershipCouponsTrigger<*>) : Observer<T> {

    override fun onChanged(it: T) {
        // The cast assumes the observed source emits a List of CouponEntity.
        parent.model.coupons = parent.model.couponsHelper.getTwoRandomCoupons(it as List<CouponEntity>).toMutableList()

        // setup latest items
        parent.model.latestItems.value = parent.model.coupons.map { coupon ->
            coupon.toLatestItem(parent.model.appName)
        }
    }
}
