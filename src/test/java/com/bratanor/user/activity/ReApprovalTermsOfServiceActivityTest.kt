package com.bratanor.user.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.Switch
import com.bratanor.app.StartApp
import com.bratanor.calveLin.db.CouponDatabase
import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.citycon.community.ProfileRun
import com.bratanor.citycon.community.activity.CommunityIntroActivity
import com.bratanor.commonuser.R
import com.bratanor.hyperinutils.ContentBackend.idleUntil
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.user.MembersBackend
import com.bratanor.user.db.UserDatabase
import com.bratanor.user.repositories.UserDocumentsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Terms re-approval: a member who has not accepted the new terms opens a store;
 * its coupons answer loyalty-0005, the re-approval screen opens, and accepting replays the stored
 * coupon request; declining logs the member out.
 */
@RunWith(RobolectricTestRunner::class)
class ReApprovalTermsOfServiceActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        CommunityRun.centre(app)
    }

    @After
    fun settle() = ProfileRun.settle()

    @Test
    fun acceptingTheTermsReplaysTheStoredRequest() {
        MembersBackend.logIn(app, "+46702220022")
        // an earlier member's coupons may still be stored: this one has none until the replay
        runBlocking { CouponDatabase.getInstance(app).couponDao().deleteAll() }
        CouponRepository.lastCouponFetched = null
        CouponRepository.isRequestInProgress = false
        val intent = Intent(app, StoreDetailsView::class.java).putExtra(StoreDetailsView.STORE_ID, 11L)
        val store = StartApp.open(StoreDetailsView::class.java, intent)
        var next: Intent? = null
        idleUntil { next = shadowOf(store).nextStartedActivity; next != null }
        assertEquals(ReApprovalTermsOfServiceActivity::class.java.name, next!!.component!!.className)

        val terms = StartApp.open(ReApprovalTermsOfServiceActivity::class.java, next)
        val accept = terms.findViewById<Switch>(R.id.terms_of_service_first_s)
        idleUntil { terms.viewModel.loyaltyDocuments.value?.isNotEmpty() == true }
        assertEquals(listOf(801L, 802L), terms.viewModel.loyaltyDocuments.value!!.map { it.id })
        assertEquals(listOf(accept.id, R.id.terms_of_service_second_s), acceptShownSwitches(terms))
        val go = terms.findViewById<Button>(R.id.continue_btn)
        assertTrue(go.isEnabled)
        go.performClick()

        val benefits = store.findViewById<View>(com.bratanor.hyperinutils.R.id.btn_benefits)
        idleUntil { benefits.visibility == View.VISIBLE && terms.viewModel.reApprovalSucceed.value == true }
        assertEquals(View.VISIBLE, benefits.visibility)
        assertEquals(true, terms.viewModel.reApprovalSucceed.value)
    }

    /** Turns on each document's switch the screen shows (the age switch too, when shown); returns the documents' ones. */
    private fun acceptShownSwitches(terms: ReApprovalTermsOfServiceActivity): List<Int> {
        val shown = listOf(R.id.terms_of_service_first_s, R.id.terms_of_service_second_s, R.id.age_limit_s)
            .map { terms.findViewById<Switch>(it) }.filter { it.isShown }
        shown.forEach { it.performClick() }
        return shown.map { it.id } - R.id.age_limit_s
    }

    @Test
    fun oneDocumentLeftIsAcceptedWithTheOneSwitchShown() {
        MembersBackend.logIn(app, "+46702220025")
        var accepted: String? = null
        UserDocumentsRepository.getInstance(app).sendDocumentsApprovalStatus(listOf(801L), { accepted = it }, { throw AssertionError(it) })
        idleUntil { accepted != null }
        val terms = StartApp.open(ReApprovalTermsOfServiceActivity::class.java, null)
        idleUntil { terms.viewModel.loyaltyDocuments.value?.isNotEmpty() == true }
        assertEquals(listOf(R.id.terms_of_service_first_s), acceptShownSwitches(terms))
        val go = terms.findViewById<Button>(R.id.continue_btn)
        assertTrue(go.isEnabled)
        go.performClick()
        idleUntil { terms.viewModel.reApprovalSucceed.value == true }
    }

    @Test
    fun decliningLogsTheMemberOut() {
        MembersBackend.logIn(app, "+46702220025")
        val terms = StartApp.open(ReApprovalTermsOfServiceActivity::class.java, null)
        terms.findViewById<Button>(R.id.cancel_btn).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(com.bratanor.hyperinutils.R.id.cancel).performClick()
        val dao = UserDatabase.getInstance(app).userDao()
        idleUntil { runBlocking { dao.getSynchronousUser() } == null }

        assertNull(runBlocking { dao.getSynchronousUser() })
        assertEquals(CommunityIntroActivity::class.java.name, shadowOf(terms).nextStartedActivity.component!!.className)
    }
}
