/*
 * Completion callback that ignores the result string and tells the detail view that redemption is
 * complete.
 */
package app.benefit

import com.bratanor.calveLin.activity.MobileBenefitDetailView

class RedeemCompleteHandler(val view: MobileBenefitDetailView): (String) -> Unit {
    override fun invoke(result: String) {
        view.onRedeemComplete()
    }
}
