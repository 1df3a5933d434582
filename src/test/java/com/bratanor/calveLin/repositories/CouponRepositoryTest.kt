package com.bratanor.calveLin.repositories

import android.os.Looper
import com.bratanor.calveLin.db.CouponDatabase
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.CouponMaxUserUseReachedError
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.user.MembersBackend
import com.bratanor.user.MembersBackend.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * Coupon jobs through CouponRepository against the backend stand-in: the member's list kept in
 * Room and refreshed at most every 15 minutes, redeem (the count goes down, coup-0004 drops the
 * coupon), two teaser coupons for a visitor.
 */
@RunWith(RobolectricTestRunner::class)
class CouponRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    init { MembersBackend.pointAt(app) }
    private lateinit var coupons: CouponRepository

    @Before
    fun setUp() {
        coupons = CouponRepository.getInstance(app)
    }

    private fun logInAnna() = MembersBackend.logIn(app, "+46701234567")

    @Test
    fun memberCouponsAreKeptInRoomAndRefreshedAtMostEvery15Minutes() {
        logInAnna()
        // rows an earlier test left would answer before the fetch, which could then refill the table below
        runBlocking { CouponDatabase.getInstance(app).couponDao().deleteAll() }
        var list: List<CouponEntity>? = null
        coupons.getRedeemableCoupons { throw AssertionError(it) }.observeForever { list = it }
        val fetched = await { list?.takeIf { it.isNotEmpty() } }.map { it.id }

        // Inside the window nothing is fetched: the emptied table stays empty.
        runBlocking { CouponDatabase.getInstance(app).couponDao().deleteAll() }
        await { list?.takeIf { it.isEmpty() } }
        coupons.refreshCoupons { throw AssertionError(it) }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list!!.isEmpty())

        // Past 15 minutes the list is fetched again.
        CouponRepository.lastCouponFetched = Date(System.currentTimeMillis() - 16 * 60 * 1000)
        coupons.refreshCoupons { throw AssertionError(it) }
        assertEquals(fetched, await { list?.takeIf { it.isNotEmpty() } }.map { it.id })
    }

    @Test
    fun redeemCountsDownAndTheMaxUserUseAnswerDropsTheCoupon() {
        val anna = logInAnna()
        var list: List<CouponEntity>? = null
        coupons.getRedeemableCoupons { throw AssertionError(it) }.observeForever { list = it }
        await { list?.takeIf { it.isNotEmpty() } }
        var redeemed: String? = null
        coupons.redeemCoupon("701", anna.communityId!!, anna.userToken!!, { redeemed = it }, { throw AssertionError(it.first) })
        await { redeemed }
        var stored: CouponEntity? = null
        coupons.getCoupon(701).observeForever { stored = it }
        assertEquals(0, await { stored?.takeIf { it.availableUserRedeemCount == 0 } }.availableUserRedeemCount)

        var error: Pair<ApiErrorEntity, Boolean>? = null
        coupons.redeemCoupon("701", anna.communityId!!, anna.userToken!!, {}, { error = it })
        assertTrue(await { error }.first is CouponMaxUserUseReachedError)
        assertTrue(error!!.second)
    }

    @Test
    fun visitorGetsTwoTeaserCoupons() {
        var teaser: List<CouponEntity>? = null
        coupons.getTeaserCoupons({ teaser = it }, { throw AssertionError(it) })
        val ids = await { teaser }.map { it.id }
        assertEquals(2, ids.size)
        assertTrue(listOf(701L, 702L, 703L).containsAll(ids))
    }
}
