/*
 * Handles errors from opening a coupon by reaching the detail view through its parent. Only a
 * terms-not-approved error is acted on: it registers a retry and then starts the approval flow.
 * Every other error is ignored.
 */
package app.benefit

import com.bratanor.hyperinutils.data.constants.TERMS_NOT_APPROVED_REQUEST_CODE
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.LoyaltyTermNotApprovedError
import com.bratanor.user.helper.LoyaltyErrorHandler

class LoyaltyCouponHandler(val parent: CouponUserLoadedHandler) : (ApiErrorEntity) -> Unit {
    override fun invoke(error: ApiErrorEntity) {
        if (error is LoyaltyTermNotApprovedError) {
            // Stores a retry under TERMS_NOT_APPROVED_REQUEST_CODE so the coupon opens again once
            // terms are approved.
            parent.view.userRepository.requestCodeMap[TERMS_NOT_APPROVED_REQUEST_CODE] = OpenCouponAction(this)
            LoyaltyErrorHandler.onUserDocumentNotApproval(parent.view)
        }
    }
}
