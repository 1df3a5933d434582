/*
 * Error callback that shows the generic error for the given status code on the events view.
 */
package app.main

import com.bratanor.hyperinutils.activity.EventsView
import com.bratanor.hyperinutils.helpers.ErrorHelper

class EventsErrorHandler(val view: EventsView) : (Int) -> Unit {
    override fun invoke(status: Int) {
        ErrorHelper.showGenericError(view, status)
    }
}
