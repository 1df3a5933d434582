package com.bratanor.calveLin.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.app.StartApp
import com.bratanor.calveLin.R
import com.bratanor.calveLin.db.CouponDatabase
import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.calveLin.CouponMember
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.citycon.community.ProfileRun
import com.bratanor.user.MembersBackend.await
import com.disegnator.robotocalendar.RobotoCalendarView
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The coupon list and the calendar tab as the app opens them for a logged-in
 * member: the coupons fetched into Room fill the grid; a tapped day lists its coupons under their
 * validity header.
 */
@RunWith(RobolectricTestRunner::class)
class MobileBenefitsViewTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun settle() = ProfileRun.settle()

    init { CommunityRun.centre(app) }

    private fun openList(): MobileBenefitsView {
        // an earlier member's coupons may still be stored: the list shows what the fetch brings
        runBlocking { CouponDatabase.getInstance(app).couponDao().deleteAll() }
        CouponMember.logIn(app)
        CouponRepository.lastCouponFetched = null
        CouponRepository.isRequestInProgress = false
        return StartApp.open(MobileBenefitsView::class.java, null)
    }

    private fun RecyclerView.texts(id: Int) =
        (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    private fun cells(group: ViewGroup): List<TextView> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is ViewGroup -> cells(child)
            is TextView -> listOf(child)
            else -> emptyList()
        }
    }

    @Test
    fun memberSeesTheirCouponsInTheList() {
        val view = openList()
        val list = await { view.findViewById<RecyclerView>(R.id.coupon_list)?.takeIf { it.childCount > 0 } }
        val titles = list.texts(com.bratanor.hyperinutils.R.id.supporting_text)
        println("coupon list: $titles, stores ${list.texts(com.bratanor.hyperinutils.R.id.primary_text)}")
        assertTrue(titles.contains("15% off shoes"))
    }

    @Test
    fun tappedCalendarDayListsItsCouponsUnderTheirValidity() {
        val view = openList()
        await { view.findViewById<RecyclerView>(R.id.coupon_list)?.takeIf { it.childCount > 0 } }
        // the fetch's Room updates reload the list (popping a calendar): let them land first
        val settled = System.currentTimeMillis() + 1500
        await { System.currentTimeMillis().takeIf { it > settled } }
        view.findViewById<View>(R.id.by_date).performClick()
        val calendar = await { view.findViewById<RobotoCalendarView>(R.id.calendar) }
        val today = cells(calendar).first { it.isClickable && it.text == Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString() }
        // the day has coupons, so it is marked
        assertNotNull(today.background)
        today.performClick()

        val list = await { view.findViewById<RecyclerView>(R.id.coupon_list)?.takeIf { it.getChildAt(0)?.findViewById<View>(R.id.date) != null } }
        val header = list.getChildAt(0)
        println("day list: ${header.findViewById<TextView>(R.id.date).text} / ${list.texts(R.id.text)} / ${list.texts(com.bratanor.hyperinutils.R.id.supporting_text)}")
        assertEquals("Valid the whole day", header.findViewById<TextView>(R.id.text).text.toString())
        assertTrue(list.texts(com.bratanor.hyperinutils.R.id.supporting_text).contains("15% off shoes"))
    }
}
