package com.bratanor.citycon.community.activity

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bratanor.app.StartApp
import com.bratanor.bratanor_network.api.NetworkClosure
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.citycon.community.ProfileRun
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.CommunityEditFragment
import com.bratanor.citycon.community.fragment.PhoneNumberVerificationFragment
import com.bratanor.citycon.community.helpers.EatAndCollectIntegrationHelper
import com.bratanor.citycon.community.helpers.EatAndCollectIntegrationHelper.OptInResponse
import com.bratanor.hyperinutils.ContentBackend.idleUntil
import com.bratanor.hyperinutils.activity.ThankYouView
import com.bratanor.hyperinutils.fragment.WebFragment
import com.bratanor.user.MembersBackend
import com.bratanor.user.MembersBackend.await
import com.bratanor.user.db.UserDatabase
import com.bratanor.user.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My profile through CityconMyProfile against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CityconMyProfileTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = MembersBackend.pointAt(app).also { CommunityRun.centre(app) }

    private fun open(phone: String): CityconMyProfile {
        MembersBackend.logIn(app, phone)
        val profile = StartApp.open(CityconMyProfile::class.java, null)
        idleUntil { profile.findViewById<TextView>(R.id.phone_number).text.toString() == phone }
        return profile
    }

    /** The member's profile editor, filled from the stored member. */
    private fun edit(phone: String): CityconMyProfile {
        val profile = open(phone)
        profile.findViewById<View>(R.id.edit_icon).performClick()
        idleUntil { profile.full() is CommunityEditFragment && profile.findViewById<EditText>(R.id.email_edit).text.isNotEmpty() }
        return profile
    }

    private fun stored(): User? = runBlocking { UserDatabase.getInstance(app).userDao().getSynchronousUser() }

    private fun CityconMyProfile.full(): Fragment? = supportFragmentManager.findFragmentById(R.id.full)

    @After
    fun settle() = ProfileRun.settle()

    @Test
    fun editSavesTheNewEmailAndTheVerifiedNewPhone() {
        val profile = edit("+46702220021")
        profile.findViewById<EditText>(R.id.email_edit).setText("dora.dahl@example.com")
        profile.findViewById<EditText>(R.id.phone_number_edit).setText("+46702229911")
        profile.findViewById<TextView>(R.id.done_btn).performClick()

        idleUntil { profile.full() is PhoneNumberVerificationFragment }
        // the screen reads the stored member on a background query before its button can send
        val verification = profile.full()!!
        idleUntil { PhoneNumberVerificationFragment::class.java.getDeclaredField("user").apply { isAccessible = true }.get(verification) != null }
        val code = backend.outbox().last().split(" ")
        assertEquals("+46702229911", code[0])
        profile.findViewById<EditText>(R.id.pin_edit).setText(code[1])
        profile.findViewById<Button>(R.id.ok).performClick()
        idleUntil { stored()?.emailAddress == "dora.dahl@example.com" }

        assertEquals("dora.dahl@example.com", stored()!!.emailAddress)
        assertEquals("+46702229911", stored()!!.phoneNumber)
        assertEquals(ThankYouView::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewPhoneAnotherMemberHasIsRefusedWithItsMessage() {
        val profile = edit("+46702220023")
        profile.findViewById<EditText>(R.id.phone_number_edit).setText("+46702220024")
        profile.findViewById<TextView>(R.id.done_btn).performClick()

        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.common_community_phone_number_used_error),
            dialog.findViewById<TextView>(com.bratanor.hyperinutils.R.id.text).text.toString())
        assertEquals(true, profile.findViewById<TextView>(R.id.done_btn).isEnabled)
    }

    @Test
    fun helpOpensTheHelpPageAndLogOutRemovesTheMember() {
        val profile = open("+46702220023")
        assertEquals("My profile", profile.findViewById<TextView>(R.id.toolbar_title).text.toString())
        shadowOf(profile).clickMenuItem(R.id.help)
        idleUntil { profile.full() is WebFragment }
        assertEquals("Help", (profile.full() as WebFragment).arguments!!.getString("title"))

        shadowOf(profile).clickMenuItem(R.id.log_out)
        ShadowDialog.getLatestDialog().findViewById<Button>(com.bratanor.hyperinutils.R.id.positive).performClick()
        idleUntil { stored() == null }
        assertNull(stored())
    }

    @Test
    fun anEatAndCollectOptInThatFailsIsReportedToItsCaller() {
        MembersBackend.logIn(app, "+46702220023")
        var outcome: OptInResponse? = null
        // this app sets no opt-in address, so the request fails
        EatAndCollectIntegrationHelper(app).optInUser(object : NetworkClosure<OptInResponse> {
            override fun execute(input: OptInResponse) { outcome = input }
        })
        assertEquals(OptInResponse.Failure, await { outcome })
    }
}
