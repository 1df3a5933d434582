package com.bratanor.calveLin.viewmodels

import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.user.MembersBackend
import com.bratanor.user.MembersBackend.await
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The coupon list screen's data: after the member is synced, the coupons fetched into Room
 * reach the view model's redeemable list, with the loaded flag set.
 */
@RunWith(RobolectricTestRunner::class)
class CouponsViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    init { CommunityRun.centre(app) }

    @Test
    fun syncedMemberSeesTheCouponsFromRoom() {
        MembersBackend.logIn(app, "+46701234567")
        CouponRepository.lastCouponFetched = null
        CouponRepository.isRequestInProgress = false
        val model = CouponsViewModel(app)
        var loaded = false
        model.couponDataLoaded.observeForever { loaded = it }
        model.syncUser()
        // Room's current rows come first (none yet), then the fetched ones.
        await { model.redeemableCoupons.value?.takeIf { it.isNotEmpty() } }
        assertTrue(loaded)
    }
}
