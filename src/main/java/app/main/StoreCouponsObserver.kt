/*
 * Marks the store as having benefits only if coupons exist and the shopping center has coupons
 * enabled, then rebinds the store.
 */
package app.main

import androidx.lifecycle.Observer
import com.bratanor.hyperinutils.activity.StoreDetailsView

class StoreCouponsObserver(val view: StoreDetailsView) : Observer<List<*>> {
    override fun onChanged(couponEntities: List<*>) {
        view.hasBenefits = couponEntities.isNotEmpty() && view.shoppingCenterProxy.isCouponsEnabled()
        view.bindStoreSafely()
    }
}
