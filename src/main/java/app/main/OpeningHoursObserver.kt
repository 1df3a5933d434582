/*
 * When the flag becomes true, replaces the opening hours container's content with the view's list
 * fragment; a false value changes nothing.
 */
package app.main

import androidx.lifecycle.Observer
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.OpeningHoursView

class OpeningHoursObserver(val view: OpeningHoursView) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            view.mFragmentManager
                .beginTransaction()
                .replace(R.id.sc_opening_hours_container, view.openingHoursListFragment)
                .commit()
        }
    }
}
