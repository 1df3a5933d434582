package com.bratanor.citycon.community.activity

import android.app.TaskStackBuilder
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.bratanor.app.StartApp
import com.bratanor.app.activity.MainView
import com.bratanor.calveLin.activity.MobileBenefitsView
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.ProfileRun
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.login.activity.CityconLoginView
import com.bratanor.user.MembersBackend
import com.bratanor.user.MembersBackend.await
import com.bratanor.user.db.UserDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The login wrapper: a visitor asking for the coupons, or following
 * the parking link, logs in first; the thank-you screen's new task then ends on the screen the
 * wrapper was asked for, over the main screen. Backing out of the login goes home.
 */
@RunWith(RobolectricTestRunner::class)
class LoginWrapperActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun settle() = ProfileRun.settle()

    private fun visitorStarts(link: Uri? = null): android.app.Activity {
        runBlocking { UserDatabase.getInstance(app).userDao().clean() }
        return StartApp.run(ContentBackend.backend, link)
    }

    /** Logs in on the login screen with the code sent; returns the intents the thank-you screen starts. */
    private fun logIn(login: CityconLoginView, phone: String): List<Intent> {
        MembersBackend.enterPhoneAndCode(login, phone)
        var thanks: Intent? = null
        await {
            thanks = thanks ?: generateSequence { shadowOf(login).nextStartedActivity }
                .firstOrNull { it.component!!.className == CityconThankYouView::class.java.name }
            thanks
        }
        val view = StartApp.open(CityconThankYouView::class.java, thanks)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // the stack its delayed start built (Robolectric on SDK 35 doesn't record a TaskStackBuilder's start)
        val builder = TaskStackBuilder.create(view)
        CommunityProxy.getInstance(app).addStackAfterWelcomeToCommunity(builder, view)
        val stack = builder.intents.toList()
        // a new task: on a device the screens under it, the waiting wrapper too, are gone
        assertEquals(MainView::class.java.name, stack.first().component!!.className)
        assertTrue(stack.first().flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        return stack
    }

    /** The screen the last intent of the stack opens (the wrapper goes on and closes). */
    private fun endsOn(stack: List<Intent>): Intent {
        assertEquals(LoginWrapperActivity::class.java.name, stack.last().component!!.className)
        val wrapper = StartApp.open(LoginWrapperActivity::class.java, stack.last())
        assertTrue(wrapper.isFinishing)
        return shadowOf(wrapper).nextStartedActivity
    }

    @Test
    fun visitorBacksOutOrLogsInAndEndsOnTheCoupons() {
        val main = visitorStarts() as MainView
        fun footerToLogin(): CityconLoginView {
            main.mFooterButton3.imageView.performClick()
            val wrapper = StartApp.open(LoginWrapperActivity::class.java, shadowOf(main).nextStartedActivity)
            return StartApp.open(CityconLoginView::class.java, shadowOf(wrapper).nextStartedActivity)
        }
        val backedOut = footerToLogin()
        backedOut.onBackPressed()
        val home = shadowOf(backedOut).nextStartedActivity
        assertEquals(MainView::class.java.name, home.component!!.className)

        val coupons = endsOn(logIn(footerToLogin(), "+46702220015"))
        assertEquals(MobileBenefitsView::class.java.name, coupons.component!!.className)
    }

    @Test
    fun visitorsParkingLinkEndsOnTheParkingPagesAfterTheLogin() {
        val login = visitorStarts(Uri.parse(app.getString(com.bratanor.app.R.string.app_scheme) + "://parking-benefit"))
        assertEquals(LoginWrapperActivity::class.java, StartApp.screens[StartApp.screens.size - 2])
        val parking = endsOn(logIn(login as CityconLoginView, "+46702220015"))
        assertEquals(CityconMainView::class.java.name, parking.component!!.className)
        assertEquals("parking", parking.getStringExtra("visibleFragment"))
    }
}
