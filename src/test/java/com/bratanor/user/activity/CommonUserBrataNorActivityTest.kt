package com.bratanor.user.activity

import android.widget.Button
import android.widget.TextView
import com.bratanor.app.StartApp
import com.bratanor.calveLin.activity.MobileBenefitsView
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.citycon.community.ProfileRun
import com.bratanor.commonuser.R
import com.bratanor.hyperinutils.ContentBackend.idleUntil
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

/**
 * Session expiry and deleted users: the coupons screen's request answers 401 or
 * 404, goToLoginWithStatus hands it to the proxy, the member is removed and the logout dialog
 * for that case is shown; OK goes home.
 */
@RunWith(RobolectricTestRunner::class)
class CommonUserBrataNorActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dao = UserDatabase.getInstance(app).userDao()

    init {
        CommunityRun.centre(app)
    }

    private fun logoutDialogFor(communityId: String): String {
        runBlocking { dao.save(User().apply { this.communityId = communityId; userToken = "stale-token"; loggedIn = true }) }
        val coupons = StartApp.open(MobileBenefitsView::class.java, null)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val title = dialog.findViewById<TextView>(com.bratanor.hyperinutils.R.id.title).text.toString()
        idleUntil { runBlocking { dao.getSynchronousUser() } == null }
        assertNull(runBlocking { dao.getSynchronousUser() })
        dialog.findViewById<Button>(com.bratanor.hyperinutils.R.id.positive).performClick()
        assertEquals(coupons.commonUserProxy.mainClass.name, shadowOf(coupons).nextStartedActivity.component!!.className)
        return title
    }

    @After
    fun settle() = ProfileRun.settle()

    @Test
    fun expiredSessionAndDeletedUserEachShowTheirLogoutDialog() {
        CommunityRun.centre(app)
        assertEquals(app.getString(R.string.bratanor_network_logout_expired_user_dialog_title), logoutDialogFor("500024"))
        assertEquals(app.getString(R.string.bratanor_network_logout_deleted_user_dialog_title), logoutDialogFor("599999"))
    }
}
