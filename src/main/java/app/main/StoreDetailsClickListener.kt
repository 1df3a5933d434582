/*
 * On click, hides the exceptional opening hours button and shows its container; if either view is
 * null, the call throws.
 */
package app.main

import android.view.View
import com.bratanor.hyperinutils.activity.StoreDetailsView

class StoreDetailsClickListener(val view: StoreDetailsView) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.exceptionalOpeningHoursButton!!.visibility = View.GONE
        view.exceptionalOpeningHoursContainer!!.visibility = View.VISIBLE
    }
}
