package com.bratanor.citycon.community.fragment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.app.StartApp
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.citycon.community.ProfileRun
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.CityconReadMoreActivity
import com.bratanor.citycon.community.activity.UpdateProfileDialogActivity
import com.bratanor.hyperinutils.ContentBackend.idleUntil
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import com.bratanor.hyperinutils.fragment.WebFragment
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.login.activity.CityconLoginView
import com.bratanor.user.MembersBackend
import com.bratanor.user.repositories.UserRepository
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The membership tab in the main view, for a visitor and for a member. */
@RunWith(RobolectricTestRunner::class)
class CityconMyMembershipFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        CommunityRun.centre(app)
    }

    private fun membershipTab(): CityconMainView {
        val intent = Intent(app, CityconMainView::class.java).putExtra("visibleFragment", "membership")
        return StartApp.open(CityconMainView::class.java, intent)
    }

    private fun CityconMainView.visible(id: Int) = findViewById<View>(id)?.visibility == View.VISIBLE

    @After
    fun settle() = ProfileRun.settle()

    @Test
    fun aVisitorSeesTheBenefitsAndSignIn() {
        var removed = false
        UserRepository.getInstance(app).removeUser { removed = true }
        idleUntil { removed }
        val main = membershipTab()
        idleUntil { main.visible(R.id.login_container) }

        val benefits = main.findViewById<LinearLayout>(R.id.benefits_view)
        assertEquals(3, benefits.childCount)
        assertEquals(false, main.visible(R.id.view_profile_container))
        assertEquals(listOf("Become a member", "Log in"), listOf(R.id.join, R.id.sign_in).map { main.findViewById<TextView>(it).text.toString() })
        main.findViewById<View>(R.id.sign_in).performClick()
        assertEquals(CityconLoginView::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aMemberSeesTheProfileCardExtrasAndParking() {
        MembersBackend.logIn(app, "+46702220024")
        val main = membershipTab()
        idleUntil { main.visible(R.id.view_profile_container) }

        assertEquals(false, main.visible(R.id.login_container))
        assertEquals("Take in use", main.findViewById<TextView>(R.id.take_in_use).text.toString())
        val extras = main.findViewById<RecyclerView>(R.id.member_extras)
        idleUntil { extras.childCount > 0 }
        extras.getChildAt(0).performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(GenericWebViewActivity::class.java.name, web.component!!.className)
        assertEquals("Member events", web.getStringExtra("title"))
    }

    @Test
    fun readMoreShowsTheMembershipPageAndUpdateProfileGoesToTheMembershipTab() {
        val readMore = StartApp.open(CityconReadMoreActivity::class.java, null)
        val page = readMore.supportFragmentManager.findFragmentById(R.id.content_frame) as WebFragment
        assertEquals("Membership", page.arguments!!.getString("title"))

        val update = StartApp.open(UpdateProfileDialogActivity::class.java, null)
        update.findViewById<View>(R.id.go_to_link_btn).performClick()
        val started = generateSequence { shadowOf(update).nextStartedActivity }.toList().reversed()
        assertEquals(listOf("membership", null), started.map { it.getStringExtra("visibleFragment") })
        assertEquals(Intent.ACTION_VIEW, started[1].action)
    }
}
