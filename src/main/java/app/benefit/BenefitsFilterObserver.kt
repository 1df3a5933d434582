/*
 * On each true value, filters the view's redeemable coupons by its store, then refreshes the
 * visible items and runs setup again; false is ignored.
 */
package app.benefit

import androidx.lifecycle.Observer
import com.bratanor.calveLin.activity.MobileBenefitsView

class BenefitsFilterObserver(private val view: MobileBenefitsView): Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if(value) {
            view.viewModel.filterRedeemableCouponsByStore(view.mStore)
            view.refreshVisibleItems()
            view.setupData()
        }
    }
}
