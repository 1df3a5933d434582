/*
 * Shows the generic error for an integer code on the benefits view.
 */
package app.benefit

import com.bratanor.calveLin.activity.MobileBenefitsView
import com.bratanor.hyperinutils.helpers.ErrorHelper

class GenericErrorHandler(private val view: MobileBenefitsView): (Int) -> Unit {
    override fun invoke(code: Int) {
        ErrorHelper.showGenericError(view, code)
    }
}
