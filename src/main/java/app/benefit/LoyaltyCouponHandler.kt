package app.benefit

import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.LoyaltyTermNotApprovedError
import com.bratanor.user.helper.LoyaltyErrorHandler

class LoyaltyCouponHandler(val parent: CouponUserLoadedHandler) : (ApiErrorEntity) -> Unit {
    override fun invoke(error: ApiErrorEntity) {
        // Other error types are ignored here.
        if (error is LoyaltyTermNotApprovedError) {
            // Stores a retry under request code 3001 so the coupon opens again once terms are
            // approved.
            parent.view.userRepository.requestCodeMap[3001] = OpenCouponAction(this)
            LoyaltyErrorHandler.onUserDocumentNotApproval(parent.view)
        }
    }
}
