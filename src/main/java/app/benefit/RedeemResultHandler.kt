/*
 * Handles a redeem result given as an error entity paired with a success flag. A
 * terms-not-approved error registers RedeemCouponAction for retry and starts the approval flow.
 * Any other outcome shows a dialog whose text comes from the error entity.
 */
package app.benefit

import android.view.View
import com.bratanor.calveLin.R
import com.bratanor.calveLin.activity.MobileBenefitDetailView
import com.bratanor.hyperinutils.data.constants.TERMS_NOT_APPROVED_REQUEST_CODE
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.LoyaltyTermNotApprovedError
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.user.helper.LoyaltyErrorHandler

class RedeemResultHandler(val view: MobileBenefitDetailView): (Pair<ApiErrorEntity, Boolean>) -> Unit {
    override fun invoke(result: Pair<ApiErrorEntity, Boolean>) {
        val error = result.first
        val success = result.second
        // These run before the branch, so both outcomes leave redemption marked finished and the
        // progress bar hidden.
        view.redeemFinished = true
        view.mProgressBar.visibility = View.GONE
        if(error is LoyaltyTermNotApprovedError) {
            // Registers the retry under TERMS_NOT_APPROVED_REQUEST_CODE, the same code the
            // coupon-opening handler uses, so the later registration replaces the earlier.
            view.userRepository.requestCodeMap[TERMS_NOT_APPROVED_REQUEST_CODE] = RedeemCouponAction(this)
            LoyaltyErrorHandler.onUserDocumentNotApproval(view)
        }
        else {
            val builder = DialogBuilder.with(view)
            // Only a successful result gets a positive action; otherwise the dialog has only its
            // OK button.
            if (success)
                builder.positiveAction(
                    NavigateParentClosure<Void>(this)
                )
            // The message is read from errorMessagesId even on success, so the error entity
            // supplies the text in both cases.
            builder.text(
                view.getString(
                    error.errorMessagesId
                )
            ).positiveButton(
                view.applicationContext.getString(R.string.common_ok)
            )
            builder.build()
        }
    }
}
