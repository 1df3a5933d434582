package com.bratanor.calveLin.activity

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bratanor.app.StartApp
import com.bratanor.calveLin.R
import com.bratanor.calveLin.db.CouponDatabase
import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.citycon.community.ProfileRun
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.calveLin.CouponMember
import com.bratanor.user.MembersBackend
import com.bratanor.user.MembersBackend.await
import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity
import com.bratanor.user.helper.LoyaltyErrorHandler
import com.bratanor.user.repositories.UserDocumentsRepository
import com.bratanor.user.repositories.UserRepository
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Coupon details: shown from Room with the open event sent; holding the button 3 s
 * redeems it, locally and on the server; the terms refusal (loyalty-0005) sends the member to the
 * re-approval and the redeem is retried under 3001; a coup-0004 answer shows its message.
 */
@RunWith(RobolectricTestRunner::class)
class MobileBenefitDetailViewTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun settle() = ProfileRun.settle()
    private val backend = MembersBackend.pointAt(app)

    /** The coupon's row in Room, as it changes. */
    private fun stored(id: Long): () -> CouponEntity? {
        var coupon: CouponEntity? = null
        CouponRepository.getInstance(app).getCoupon(id).observeForever { coupon = it }
        return { coupon }
    }

    /** Whether the view started the re-approval screen (other screens, e.g. the lift notice, aside). */
    private fun reApprovalStarted(view: MobileBenefitDetailView): Boolean {
        var seen = false
        await {
            seen = seen || generateSequence { shadowOf(view).nextStartedActivity }
                .any { it.component?.className == ReApprovalTermsOfServiceActivity::class.java.name }
            seen.takeIf { it }
        }
        return seen
    }

    private fun open(id: Long) = StartApp.open(MobileBenefitDetailView::class.java, Intent(app, MobileBenefitDetailView::class.java).putExtra("COUPON", id))

    private fun hold(view: MobileBenefitDetailView) {
        val button = view.findViewById<View>(R.id.confirm_use)
        val now = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
    }

    private fun texts(v: View): List<String> = when (v) {
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    @Test
    fun detailsShowTheCouponAndHoldingRedeemsIt() {
        val member = CouponMember.logIn(app)
        CouponRepository.lastCouponFetched = null
        CouponRepository.isRequestInProgress = false
        CouponRepository.getInstance(app).refreshCoupons { throw AssertionError(it) }
        await { CouponRepository.lastCouponFetched }
        val coupon = stored(702)
        val before = await { coupon() }.availableUserRedeemCount
        val left = coupon()!!.availableRedeemCount

        val view = open(702)
        val title = view.findViewById<TextView>(R.id.coupon_title)
        await { title.text.takeIf { it.isNotEmpty() } }
        println("details: ${title.text} / ${view.findViewById<TextView>(R.id.store_name).text} / ${view.mValidity.text} / ${view.mUsesLeft.text}")
        assertEquals("15% off shoes", title.text.toString())
        assertEquals("Uses left: $before", view.mUsesLeft.text.toString())
        assertEquals(1, await { backend.couponOpens(member.communityId!!, 702).takeIf { it > 0 } })

        view.findViewById<View>(R.id.redeem).performClick()
        assertTrue(view.findViewById<View>(R.id.confirm_use).isShown)
        hold(view)
        await { view.findViewById<View>(R.id.used_section).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(before - 1, await { coupon()?.availableUserRedeemCount?.takeIf { it < before } })
        assertEquals(1, backend.couponUses(member.communityId!!, 702))
        // used, the hold panel is gone with the redeem section; opened again, the uses left show
        assertFalse(view.findViewById<View>(R.id.confirm_use).isShown)
        val again = open(702)
        await { again.mUsesLeft.text.takeIf { it == "Uses left: ${before - 1}" } }
        assertTrue(again.findViewById<View>(R.id.redeem).isShown)
        // the server's copy of the redeemed coupon replaces the stored one, in the app's language
        assertEquals("15% off shoes", await { coupon()?.takeIf { it.availableRedeemCount < left } }.title)
    }

    @Test
    fun termsRefusalLeadsToReApprovalAndMaxUserUseShowsItsMessage() {
        val doris = MembersBackend.logIn(app, "+46701112233")
        CouponRepository.isRequestInProgress = false
        val view = open(701)
        // the open event is refused: the member is sent to approve the terms again
        assertTrue(reApprovalStarted(view))
        hold(view)
        assertTrue(reApprovalStarted(view))

        // approved (the re-approval screen's part), the redeem waiting under 3001 is retried
        var accepted: String? = null
        UserDocumentsRepository.getInstance(app).sendDocumentsApprovalStatus(listOf(801L, 802L), { accepted = it }, { throw AssertionError(it) })
        await { accepted }
        LoyaltyErrorHandler.termsApproved(UserRepository.getInstance(app).requestCodeMap)
        assertEquals(1, await { backend.couponUses(doris.communityId!!, 701).takeIf { it > 0 } })

        // a second redeem is over the member's limit (coup-0004): its message, the coupon dropped
        hold(view)
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(com.bratanor.hyperinutils.R.string.bratanor_network_coupon_error_response_max_user_use_reached)))
        val coupon = stored(701)
        assertEquals(0, await { coupon()?.availableUserRedeemCount?.takeIf { it == 0 } })
    }
}
