/*
 * Error callback that shows the generic error for the given status code on the opening hours view.
 */
package app.main

import com.bratanor.hyperinutils.activity.OpeningHoursView
import com.bratanor.hyperinutils.helpers.ErrorHelper

class OpeningHoursErrorHandler(val view: OpeningHoursView) : (Int) -> Unit {
    override fun invoke(status: Int) {
        ErrorHelper.showGenericError(view, status)
    }
}
