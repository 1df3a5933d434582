package com.bratanor.citycon.community.fragment.parking

import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.citycon.community.R
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.user.MembersBackend
import com.bratanor.user.MembersBackend.await
import android.app.Dialog
import com.bratanor.user.db.UserDatabase
import com.bratanor.user.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import com.bratanor.citycon.community.activity.CityconParkingEditActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * The parking benefit in the main view: the Info, Arrive and Leave pages carry the
 * stand-in's localized texts, the Info page the member's two plates, and the tabs move the pager.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingBenefitFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    init { CommunityRun.centre(app) }

    private val opened = mutableListOf<ActivityController<*>>()

    // the user's LiveData outlives a test: its observers go with their activities
    @After
    fun closeActivities() = opened.forEach { it.pause().stop().destroy() }

    private fun parkingInMainView(): CityconMainView {
        val main = Robolectric.buildActivity(CityconMainView::class.java).setup().also { opened += it }.get()
        main.updateFragment(CommunityProxy.getInstance(app).parkingView)
        return main
    }

    @Test
    fun pagesShowTheLocalizedTextsAndThePlates() {
        MembersBackend.logIn(app, "+46701113344")
        val main = parkingInMainView()
        val pager = await { main.findViewById<ViewPager>(R.id.view_pager)?.takeIf { it.adapter != null } }
        val adapter = pager.adapter as androidx.fragment.app.FragmentPagerAdapter
        val info = adapter.getItem(0) as ParkingInfoFragment
        await { info.firstPlateNumber?.text?.takeIf { it == "PRK111" } }

        assertEquals("Free parking for members", info.titleView.text.toString())
        assertEquals(app.getString(R.string.parking_benefit_in_use_help), info.firstPlateSubtitle.text.toString())
        assertEquals("PRK222", info.secondPlateNumber.text.toString())
        assertEquals(app.getString(R.string.license_plate_verify_text), info.secondPlateSubtitle.text.toString())
        // a plate row opens the plate editor for that plate
        info.secondPlateView.performClick()
        val editor = shadowOf(main).nextStartedActivity
        assertEquals(CityconParkingEditActivity::class.java.name, editor.component!!.className)
        assertEquals(ParkingEditFragment.SECOND_LICENSE_PLATE, editor.getStringExtra(CityconParkingEditActivity.REGISTER_PLATE_TYPE))

        main.findViewById<RadioButton>(R.id.segment_arrive).performClick()
        await { (adapter.getItem(1) as ParkingArriveFragment).view }
        assertEquals(1, pager.currentItem)
        // the checked tab's text is the active (white) one
        assertEquals(android.graphics.Color.WHITE, main.findViewById<RadioButton>(R.id.segment_arrive).currentTextColor)
        assertEquals(app.getColor(R.color.primaryTextColor), main.findViewById<RadioButton>(R.id.segment_info).currentTextColor)
        assertEquals("When you arrive", (adapter.getItem(1) as ParkingArriveFragment).titleView.text.toString())
        main.findViewById<RadioButton>(R.id.segment_leave).performClick()
        assertEquals(2, pager.currentItem)
        val leave = adapter.getItem(2) as ParkingLeaveFragment
        assertEquals("The barrier opens by itself within the free time.", leave.descriptionView.text.toString())
    }

    @Test
    fun anExpiredSessionLogsTheMemberOutWithTheExpiredTitle() {
        // a member whose token the server no longer knows (the stand-in answers 401)
        val stale = User().apply { communityId = "500101"; userToken = "stale"; phoneNumber = "+46701113344"; loggedIn = true }
        runBlocking { UserDatabase.getInstance(app).userDao().save(stale) }
        val main = parkingInMainView()

        val dialog: Dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.bratanor_network_logout_expired_user_dialog_title),
            dialog.findViewById<TextView>(com.bratanor.hyperinutils.R.id.title).text.toString())
        await { if (runBlocking { UserDatabase.getInstance(app).userDao().getSynchronousUser() } == null) true else null }
        assertNull(runBlocking { UserDatabase.getInstance(app).userDao().getSynchronousUser() })
    }
}
