package com.bratanor.citycon.community.activity

import android.widget.Switch
import android.widget.TextView
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.citycon.community.ProfileRun
import com.bratanor.citycon.community.R
import com.bratanor.hyperinutils.ContentBackend.idleUntil
import com.bratanor.user.MembersBackend
import com.bratanor.user.db.UserDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId

/** Profile and marketing permissions: the switches are saved to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CityconProfilePermissionsTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        CommunityRun.centre(app)
    }

    private fun stored() = runBlocking { UserDatabase.getInstance(app).userDao().getSynchronousUser() }

    // Both view models read the stored user without null checks: each test closes its screen, so
    // a later logout in the run can't reach them.
    @After
    fun settle() = ProfileRun.settle()

    @Test
    fun profilePermissionsSaveTheChangedSwitch() {
        MembersBackend.logIn(app, "+46702220023")
        val controller = Robolectric.buildActivity(CityconProfilePermissions::class.java).setup()
        val screen = controller.get()
        val email = screen.findViewById<Switch>(R.id.email_switch)
        idleUntil { email.isChecked }
        assertEquals("Accepted 01.02.2026", screen.findViewById<TextView>(R.id.email_date).text.toString())
        assertEquals("Accepted 01.02.2026", screen.findViewById<TextView>(R.id.terms_of_service_acceptance_date).text.toString())

        screen.findViewById<Switch>(R.id.sms_switch).performClick()
        screen.findViewById<TextView>(R.id.save_btn).performClick()
        idleUntil { stored()!!.smsSendingAccepted == true }

        assertEquals(true, stored()!!.smsSendingAccepted)
        // The stand-in dates the acceptance in the centre's time zone (its data.json), not the machine's.
        assertEquals(LocalDate.now(ZoneId.of("Europe/Stockholm")).toString(), stored()!!.smsSendingAcceptedDate)
        assertEquals(true, stored()!!.emailSendingAccepted)
        controller.pause().stop().destroy()
    }

    @Test
    fun marketingPermissionsSaveAndGoOnToThankYou() {
        MembersBackend.logIn(app, "+46702220024")
        val controller = Robolectric.buildActivity(MarketingPermissionsActivity::class.java).setup()
        val screen = controller.get()
        ProfileRun.settle() // the stored user reaches the switches

        screen.findViewById<Switch>(R.id.email_switch).performClick()
        screen.findViewById<TextView>(R.id.continue_btn).performClick()
        idleUntil { stored()!!.emailSendingAccepted == true }

        assertEquals(true, stored()!!.emailSendingAccepted)
        assertEquals(false, stored()!!.smsSendingAccepted)
        assertTrue(shadowOf(screen).nextStartedActivity.component!!.className == CityconThankYouView::class.java.name)
        controller.pause().stop().destroy()
    }
}
