package com.bratanor.login.activity

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.bratanor.app.StartApp
import com.bratanor.citycon.community.ProfileRun
import com.bratanor.cityconlogin.R
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.citycon.community.activity.CityconThankYouView
import com.bratanor.user.MembersBackend
import com.bratanor.user.MembersBackend.await
import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity
import com.bratanor.user.db.UserDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Log in with a code sent to the phone through CityconLoginView and its two
 * fragments, against the backend stand-in; the personnel login refuses a member who is not
 * personnel, and offers personnel without accepted terms the support e-mail.
 */
@RunWith(RobolectricTestRunner::class)
class CityconLoginViewTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun settle() = ProfileRun.settle()

    private fun logIn(phone: String, personnel: Boolean): CityconLoginView {
        CommunityRun.centre(app)
        val intent = Intent(app, CityconLoginView::class.java).putExtra("for personnel", personnel)
        val view = StartApp.open(CityconLoginView::class.java, intent)
        MembersBackend.enterPhoneAndCode(view, phone)
        return view
    }

    private fun dialogText(shown: Dialog? = null): String =
        await { ShadowDialog.getLatestDialog().takeIf { it != shown } }
            .findViewById<TextView>(com.bratanor.hyperinutils.R.id.text).text.toString()

    /** Where a view lies in its window. */
    private fun View.frame() = IntArray(2).also { getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + width, it[1] + height) }

    @Test
    fun eachStepShowsItsFieldAndItsWordedButtonAndATapOnTheButtonGoesOn() {
        CommunityRun.centre(app)
        val view = StartApp.open(CityconLoginView::class.java, Intent(app, CityconLoginView::class.java))
        view.findViewById<EditText>(R.id.phone).setText("+46702220011")
        val send = view.findViewById<View>(R.id.continue_btn)
        assertEquals(app.getString(R.string.request_id), send.findViewById<TextView>(com.bratanor.hyperinutils.R.id.action_button).text.toString())
        // a finger on the button's word: the button inside leaves the tap to the view that acts on it
        StartApp.tap(send)
        val code = await { view.findViewById<EditText?>(R.id.code) }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        val ok = view.findViewById<View>(R.id.ok_btn)
        assertEquals(app.getString(R.string.common_user_login), ok.findViewById<TextView>(com.bratanor.hyperinutils.R.id.action_button).text.toString())
        assertTrue(code.isShown && code.height > 0)
        assertTrue("the code field is not under the button", !android.graphics.Rect.intersects(code.frame(), ok.frame()))
    }

    @Test
    fun codeSentToThePhoneLogsTheMemberIn() {
        val view = logIn("+46702220011", false)
        val next = await { shadowOf(view).peekNextStartedActivity() }

        assertEquals(CityconThankYouView::class.java.name, next.component!!.className)
        val stored = runBlocking { UserDatabase.getInstance(app).userDao().getSynchronousUser() }!!
        assertEquals("500011", stored.communityId)
        assertTrue(stored.loggedIn)
    }

    @Test
    fun memberWithoutTheCurrentTermsAcceptsThemAndTheLoginGoesOn() {
        val view = logIn("+46702220014", false)
        val asked = await { shadowOf(view).peekNextStartedActivityForResult() }
        assertEquals(ReApprovalTermsOfServiceActivity::class.java.name, shadowOf(view).nextStartedActivity.component!!.className)

        val terms = StartApp.open(ReApprovalTermsOfServiceActivity::class.java, asked.intent)
        await { terms.viewModel.loyaltyDocuments.value?.takeIf { it.isNotEmpty() } }
        // the switches shown: one for each of his two documents, and the age
        listOf(R.id.terms_of_service_first_s, R.id.terms_of_service_second_s, R.id.age_limit_s)
            .map { terms.findViewById<Switch>(it) }.filter { it.isShown }.forEach { it.performClick() }
        terms.findViewById<Button>(R.id.continue_btn).performClick()
        await { terms.viewModel.reApprovalSucceed.value?.takeIf { it } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(terms.isFinishing)
        shadowOf(view).receiveResult(asked.intent, shadowOf(terms).resultCode, shadowOf(terms).resultIntent)

        val next = await { shadowOf(view).peekNextStartedActivity() }
        assertEquals(CityconThankYouView::class.java.name, next.component!!.className)
        assertTrue(runBlocking { UserDatabase.getInstance(app).userDao().getSynchronousUser() }!!.loggedIn)
    }

    @Test
    fun personnelLoginRefusesMembersAndSendsPersonnelWithoutTermsToSupport() {
        logIn("+46702220011", true)
        assertEquals(app.getString(R.string.common_user_not_personnel_error), dialogText())

        // a mail app on the device takes the support e-mail
        val mailApp = ComponentName("mail.app", "mail.app.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(mailApp,
            IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        val view = logIn("+46702220013", true)
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.citycon_login_personnel_account_error_email)))
        ShadowDialog.getLatestDialog().findViewById<View>(com.bratanor.hyperinutils.R.id.positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mail = generateSequence { shadowOf(view).nextStartedActivity }.first { it.action == Intent.ACTION_SENDTO }
        assertTrue(mail.data.toString().startsWith("mailto:" + app.getString(R.string.citycon_login_personnel_account_error_email)))
    }

    @Test
    fun aTurnedPersonnelLoginShowsOnePersonnelRequestStep() {
        CommunityRun.centre(app)
        val intent = Intent(app, CityconLoginView::class.java).putExtra("for personnel", true)
        val controller = Robolectric.buildActivity(CityconLoginView::class.java, intent).setup().recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val steps = controller.get().supportFragmentManager.fragments.filter { it.id == R.id.content_frame }
        assertEquals(1, steps.size)
        assertEquals(app.getString(R.string.citycon_login_personnel_request_id_description),
            steps[0].requireView().findViewById<TextView>(R.id.description).text.toString())
        controller.pause().stop().destroy()
    }
}
