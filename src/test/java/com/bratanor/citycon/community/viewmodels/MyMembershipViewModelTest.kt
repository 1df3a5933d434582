package com.bratanor.citycon.community.viewmodels

import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.hyperinutils.models.LatestItem
import com.bratanor.calveLin.CouponMember
import com.bratanor.user.MembersBackend.await
import com.bratanor.user.db.UserDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The membership tab's coupons (data side): a visitor gets two teaser coupons from the
 * server; once a member logs in, the tab shows two of the member's own coupons from Room.
 */
@RunWith(RobolectricTestRunner::class)
class MyMembershipViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    init { CommunityRun.centre(app) }

    @Test
    fun visitorSeesTeaserCouponsAndMemberTheirOwn() {
        runBlocking { UserDatabase.getInstance(app).userDao().clean() }
        val model = MyMembershipViewModel(app) {}
        var items: List<LatestItem>? = null
        model.latestItems.observeForever { items = it }
        val teaser = await { items?.takeIf { it.isNotEmpty() } }
        println("teaser: ${teaser.map { it.title }}")
        assertEquals(2, teaser.size)

        CouponRepository.lastCouponFetched = null
        CouponRepository.isRequestInProgress = false
        CouponMember.logIn(app)
        await { model.coupons.takeIf { it.isNotEmpty() } }
        println("member: ${items!!.map { it.title }}")
        assertTrue(model.coupons.all { it.availableUserRedeemCount > 0 })
        assertEquals(model.coupons.map { it.title }, items!!.map { it.title })
    }
}
