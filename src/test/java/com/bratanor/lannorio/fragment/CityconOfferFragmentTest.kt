package com.bratanor.lannorio.fragment

import android.view.View
import android.widget.TextView
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.lannorio.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Offers view against the backend stand-in: the current offers (204 ended
 * in 2021) in the offer list, with the coupons button shown as the centre has coupons on.
 */
@RunWith(RobolectricTestRunner::class)
class CityconOfferFragmentTest {

    @After
    fun tearDown() = SectionHost.closeAll()

    @Test
    fun listsTheCurrentOffersBesideTheCouponsButton() {
        val offers = CityconOfferFragment()
        val host = SectionHost.show(offers)
        ContentBackend.idleUntil { offers.childFragmentManager.findFragmentById(R.id.offers_content_frame) != null }

        assertEquals(listOf(203L, 202L, 201L), offers.mOffers.map { it.id })
        assertEquals(View.VISIBLE, host.findViewById<TextView>(R.id.coupons_list).visibility)
    }
}
