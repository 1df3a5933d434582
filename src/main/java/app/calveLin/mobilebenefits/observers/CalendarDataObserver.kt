package app.calveLin.mobilebenefits.observers

import androidx.lifecycle.Observer
import com.bratanor.calveLin.fragment.mobilebenefits.MobileBenefitsCalendarFragment

class CalendarDataObserver(private val fragment: MobileBenefitsCalendarFragment): Observer<List<Any>> {
    override fun onChanged(data: List<Any>) {
        // Replaces the selected dates outright; nothing else is refreshed here.
        fragment.selectedDates = data
    }
}
