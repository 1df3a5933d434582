/*
 * Recomputes couponShowAllIsVisible as hasCoupons AND userIsLoggedIn whenever either source
 * changes; branch 0 treats the new value as hasCoupons and branch 1 as the login flag.
 */
package com.bratanor.citycon.community.viewmodels

import androidx.lifecycle.Observer

class CouponShowAllObserver(
    private val branch: Int,
    private val model: MyMembershipViewModel
) : Observer<Boolean> {

    /**
     * Called when the data is changed.
     * @param t The new data
     */
    override fun onChanged(t: Boolean?) {
        when (branch) {
            0 -> model.couponShowAllIsVisible.value = t == true && model.userIsLoggedIn.value == true
            1 -> model.couponShowAllIsVisible.value = model.hasCoupons.value == true && t == true
            else -> throw NullPointerException()
        }
    }

}
