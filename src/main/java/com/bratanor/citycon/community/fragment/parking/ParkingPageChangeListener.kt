/*
 * Each time a page is selected, checks the matching tab and stores that position as the fragment's
 * last viewed page.
 */
package com.bratanor.citycon.community.fragment.parking

import com.bratanor.hyperinutils.view.OnPageChangeListenerAdapter

class ParkingPageChangeListener(private val fragment: ParkingBenefitFragment) : OnPageChangeListenerAdapter() {

    override fun onPageSelected(position: Int) {
        fragment.selectTab(position)
        fragment.lastViewedPage = position
    }
}
