/*
 * Stores a loaded user on the detail view, then opens the view's coupon with that user's community
 * id and token.
 */
package app.benefit

import com.bratanor.calveLin.activity.MobileBenefitDetailView
import com.bratanor.user.model.User

class CouponUserLoadedHandler(val view: MobileBenefitDetailView): (User) -> Unit {
    override fun invoke(user: User) {
        view.currentUser = user
        if(view.currentUser != null) {
            // LoyaltyCouponHandler gets this handler as its parent so that a later retry can reach
            // the same view.
            view.couponRepository.openCoupon(
                view.couponId.toString(),
                view.currentUser?.communityId!!,
                view.currentUser?.userToken!!,
                LoyaltyCouponHandler(this)
            )
        }
    }
}
