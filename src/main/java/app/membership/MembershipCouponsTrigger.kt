package app.membership

import androidx.lifecycle.Observer
import com.bratanor.citycon.community.viewmodels.MyMembershipViewModel

class MembershipCouponsTrigger<T>(val model: MyMembershipViewModel): Observer<T> {

    override fun onChanged(it: T) {
        // The value must be a Boolean; true follows local coupons, false fetches teaser coupons
        // once.
        if (it as Boolean) {
            // Each true value adds the coupon source again to latestItems.
            model.latestItems.addSource(model.getCoupons(), CouponsObserver(this))
        } else {
            model.couponRepository.getTeaserCoupons(
                TeaserCouponsSuccessHandler(this),
                TeaserCouponsErrorHandler(this))
        }
    }
}
