/*
 * Copies each emitted list of dates into the calendar fragment's selectedDates, replacing the
 * previous selection.
 */
package app.calveLin.mobilebenefits.observers

import androidx.lifecycle.Observer
import com.bratanor.calveLin.fragment.mobilebenefits.MobileBenefitsCalendarFragment
import java.util.Date

class CalendarDataObserver(private val fragment: MobileBenefitsCalendarFragment): Observer<List<Date>> {
    override fun onChanged(data: List<Date>) {
        fragment.selectedDates = data
    }
}
