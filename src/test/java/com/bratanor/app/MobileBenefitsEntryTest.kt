package com.bratanor.app

import android.content.Intent
import android.widget.ListView
import com.bratanor.app.activity.MainView
import com.bratanor.app.fragment.DrawerMenuFragment
import com.bratanor.calveLin.activity.MobileBenefitsView
import com.bratanor.citycon.community.activity.LoginWrapperActivity
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.user.MembersBackend
import com.bratanor.user.db.UserDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * On the main screen the drawer lists "Mobile benefits" after the offers.
 * It, the coupons footer and the app's "mobile-benefits" link send a visitor to log in first (the
 * login wrapper, which then goes on to the coupons) and a member straight to the coupons.
 */
@RunWith(RobolectricTestRunner::class)
class MobileBenefitsEntryTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = StartApp.closeAll()

    @Test
    fun visitorLogsInFirstAndMemberGoesStraightToTheCoupons() {
        runBlocking { UserDatabase.getInstance(app).userDao().clean() }
        val main = StartApp.run(ContentBackend.backend) as MainView
        val proxy = ShoppingCenterProxy.getInstance(main)
        assertFalse(proxy.isLoggedIn)
        val drawer = main.supportFragmentManager.fragments.filterIsInstance<DrawerMenuFragment>().single()
        val item = (0 until drawer.menuAdapter.count).first { drawer.menuAdapter.getItem(it).text == "Mobile benefits" }
        assertTrue(item > 0)

        fun openedFromEachEntry(): List<Intent> {
            drawer.requireView().findViewById<ListView>(R.id.drawer_list).performItemClick(null, item, item.toLong())
            StartApp.settle(300)
            val fromDrawer = shadowOf(main).nextStartedActivity
            main.mFooterButton3.imageView.performClick()
            val fromFooter = shadowOf(main).nextStartedActivity
            proxy.deepLinkComponents.createTransaction(main.getString(R.string.app_scheme) + "://mobile-benefits", main, proxy)!!()
            return listOf(fromDrawer, fromFooter, shadowOf(main).nextStartedActivity)
        }

        for (opened in openedFromEachEntry()) {
            assertEquals(LoginWrapperActivity::class.java.name, opened.component!!.className)
            assertEquals(MobileBenefitsView::class.java, opened.getSerializableExtra("class"))
        }
        MembersBackend.logIn(app, "+46702220015")
        MembersBackend.await { if (proxy.isLoggedIn) true else null }
        for (opened in openedFromEachEntry()) {
            assertEquals(MobileBenefitsView::class.java.name, opened.component!!.className)
        }
    }
}
