package com.bratanor.citycon.community.activity

import android.app.Activity
import com.bratanor.app.StartApp
import com.bratanor.calveLin.activity.MobileBenefitsView
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.citycon.community.ProfileRun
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The login wrapper (issue 9, job 4): a visitor asking for the coupons is sent to log in first;
 * once logged in, the wrapper goes on to the coupons screen and closes.
 */
@RunWith(RobolectricTestRunner::class)
class LoginWrapperActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun settle() = ProfileRun.settle()

    @Test
    fun visitorLogsInFirstThenGoesOnToTheCoupons() {
        val centre = CommunityRun.centre(app)
        val proxy = CommunityProxy.getInstance(app)
        runBlocking { UserDatabase.getInstance(app).userDao().clean() }
        await { if (proxy.isLoggedIn()) null else true }
        val origin = StartApp.open(Activity::class.java, null)
        val coupons = proxy.getCouponsIntent(origin, centre)!!

        val wrapper = Robolectric.buildActivity(LoginWrapperActivity::class.java, coupons).setup()
        assertEquals(CityconLoginView::class.java.name, shadowOf(wrapper.get()).nextStartedActivity.component!!.className)

        MembersBackend.logIn(app, "+46702220011")
        await { if (proxy.isLoggedIn()) true else null }
        wrapper.pause().resume()
        assertEquals(MobileBenefitsView::class.java.name, shadowOf(wrapper.get()).nextStartedActivity.component!!.className)
        assertTrue(wrapper.get().isFinishing)
    }
}
