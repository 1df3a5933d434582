package com.bratanor.citycon.community.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.bratanor.app.StartApp
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.citycon.community.ProfileRun
import com.bratanor.citycon.community.R
import com.bratanor.hyperinutils.activity.MobileLiftView
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.MembersBackend
import com.bratanor.user.MembersBackend.await
import com.bratanor.user.db.UserDatabase
import com.bratanor.user.model.Gender
import com.bratanor.user.model.User
import kotlinx.coroutines.runBlocking
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Become a member: the e-mail and phone check opens the wizard; profile, terms,
 * phone confirmation and the code the stand-in texted register the new member, who is then logged
 * in and asked for the marketing permissions, and saves them.
 */
@RunWith(RobolectricTestRunner::class)
class BecomeOneOfUsActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun stored() = runBlocking { UserDatabase.getInstance(app).userDao().getSynchronousUser() }

    /** The new member stays stored logged in, with the code step's date: both go with the test. */
    @After
    fun settle() {
        ProfileRun.settle()
        runBlocking { UserDatabase.getInstance(app).userDao().clean() }
        AppPreferences.getInstance(app).remove(AppPreferences.Keys.VERIFICATION_SENT_DATE.name)
    }

    /** The next screen started, past the centre's lift notice that pops up over any screen. */
    private fun next(from: android.app.Activity): Intent {
        var started: Intent? = null
        return await {
            started = started ?: generateSequence { shadowOf(from).nextStartedActivity }
                .firstOrNull { it.component?.className != MobileLiftView::class.java.name }
            started
        }
    }

    /** The wizard's profile step, then its terms with every box ticked: on to the phone step. */
    private fun MyMembership.fillProfileAndAcceptTerms(first: String, last: String, born: String, gender: Gender) {
        findViewById<EditText>(R.id.firstname).setText(first)
        findViewById<EditText>(R.id.lastname).setText(last)
        findViewById<EditText>(R.id.birth_year_et).setText(born)
        findViewById<EditText>(R.id.user_gender_et).setText(app.getString(gender.genderFront))
        findViewById<EditText>(R.id.zipcode).setText("11144")
        findViewById<View>(R.id.next_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        for (id in listOf(R.id.privacy_policy_edit, R.id.terms_of_service_edit, R.id.age_check_edit)) {
            findViewById<CheckBox>(id).isChecked = true
        }
        findViewById<View>(R.id.register_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun newMemberJoinsThroughTheWizard() {
        CommunityRun.centre(app)
        val join = StartApp.open(BecomeOneOfUsActivity::class.java, null)
        join.findViewById<EditText>(R.id.email).setText("nora@example.com")
        join.findViewById<EditText>(R.id.phone).setText("+46703330001")
        join.findViewById<View>(R.id.submitButtom).performClick()
        val wizardIntent = next(join)
        assertEquals(MyMembership::class.java.name, wizardIntent.component!!.className)

        val wizard = StartApp.open(MyMembership::class.java, wizardIntent)
        wizard.fillProfileAndAcceptTerms("Nora", "Nilsson", "1995", Gender.FEMALE)

        wizard.findViewById<View>(R.id.continue_btn).performClick()
        await { wizard.findViewById<EditText?>(R.id.code) }
        // leaving and joining again within the hour goes straight back to the code step
        await { AppPreferences.getInstance(app).getDate(AppPreferences.Keys.VERIFICATION_SENT_DATE, Date(1)).takeIf { it.time > 1 } }
        val again = next(StartApp.open(BecomeOneOfUsActivity::class.java, null))
        assertTrue(again.getBooleanExtra(BecomeOneOfUsActivity.REGISTRATION_CONFIRMATION_PENDING, false))
        val code = MembersBackend.backend.outbox().last { it.startsWith("+46703330001") }.split(" ")[1]
        wizard.findViewById<EditText>(R.id.code).setText(code)
        wizard.findViewById<View>(R.id.register_btn).performClick()

        val permissionsIntent = next(wizard)
        assertEquals(MarketingPermissionsActivity::class.java.name, permissionsIntent.component!!.className)
        assertEquals("nora@example.com", await { stored()?.takeIf { it.loggedIn } }.emailAddress)

        // the new member's marketing permissions: the e-mail switch on, saved
        val controller = Robolectric.buildActivity(MarketingPermissionsActivity::class.java, permissionsIntent).setup()
        ProfileRun.settle() // the stored member reaches the switches
        controller.get().findViewById<Switch>(R.id.email_switch).performClick()
        controller.get().findViewById<TextView>(R.id.continue_btn).performClick()
        assertEquals(false, await { stored()?.takeIf { it.emailSendingAccepted == true } }.smsSendingAccepted)
        assertEquals(CityconThankYouView::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        controller.pause().stop().destroy()
    }

    @Test
    fun aTurnedWizardKeepsItsFormAndEditablePhoneStep() {
        CommunityRun.centre(app)
        val user = User().apply { emailAddress = "olle@example.com"; phoneNumber = "+46703330002" }
        val controller = Robolectric.buildActivity(MyMembership::class.java,
            Intent(app, MyMembership::class.java).putExtra("user", user)).setup().recreate()
        controller.get().fillProfileAndAcceptTerms("Olle", "Berg", "1990", Gender.MALE)

        val turned = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.request_id), turned.findViewById<TextView>(R.id.header).text.toString())
        assertTrue(turned.findViewById<EditText>(R.id.phone).isEnabled)
        controller.pause().stop().destroy()
    }
}
