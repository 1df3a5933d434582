/*
 * Observes a boolean flag that picks where latestItems come from. True routes the model's coupon
 * LiveData through CouponsObserver, and false requests teaser coupons with their own success and
 * error handlers.
 */
package app.membership

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bratanor.citycon.community.viewmodels.MyMembershipViewModel

class MembershipCouponsTrigger<T>(val model: MyMembershipViewModel): Observer<T> {

    /**
     * Holds the source added by the last true value, and stays null until the first one.
     */
    private var couponsSource: LiveData<*>? = null

    override fun onChanged(it: T) {
        if (it as Boolean) {
            // Each true value replaces the coupon source in latestItems.
            couponsSource?.let { model.latestItems.removeSource(it) }
            val source = model.getCoupons()
            model.latestItems.addSource(source, CouponsObserver(this))
            couponsSource = source
        } else {
            model.couponRepository.getTeaserCoupons(
                TeaserCouponsSuccessHandler(this),
                TeaserCouponsErrorHandler(this))
        }
    }
}
