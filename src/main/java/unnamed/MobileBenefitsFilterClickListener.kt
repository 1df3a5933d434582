/*
 * Switches between the two filter tabs of the benefits screen passed as owner. Mode 0 selects the
 * show-all tab and shows the coupon list. Mode 1 selects the by-date tab and sets up the calendar.
 */
package unnamed

import android.view.View
import com.bratanor.calveLin.activity.MobileBenefitsView

class MobileBenefitsFilterClickListener(val mode:Int,val owner: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                (owner as MobileBenefitsView).highlightTab((owner as MobileBenefitsView).mShowAll)
                (owner as MobileBenefitsView).currentView = MobileBenefitsView.VisibleView.showAll
                // The visible items and the list are refreshed only when a fragment tagged
                // "coupon_list" is already registered. Otherwise showCouponList runs without that
                // refresh.
                if ((owner as MobileBenefitsView).mFragmentManager.findFragmentByTag("coupon_list") != null) {
                    (owner as MobileBenefitsView).viewModel.updateVisibleItems()
                    (owner as MobileBenefitsView).couponsListFragment?.updateList(true)
                }
                (owner as MobileBenefitsView).showCouponList()
            }
            // The progress bar is hidden before the calendar is set up.
            1 -> {
                (owner as MobileBenefitsView).progressBar.visibility = View.GONE
                (owner as MobileBenefitsView).highlightTab((owner as MobileBenefitsView).mByDate)
                (owner as MobileBenefitsView).setupCalendar()
            }
            else -> throw NullPointerException()
        }
    }
}
