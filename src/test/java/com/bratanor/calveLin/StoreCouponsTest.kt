package com.bratanor.calveLin

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.app.StartApp
import com.bratanor.calveLin.activity.MobileBenefitsView
import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.citycon.community.ProfileRun
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.activity.StoresView
import com.bratanor.hyperinutils.adapter.StoreRow
import com.bratanor.hyperinutils.fragment.StoreListFragment
import com.bratanor.hyperinutils.models.Store
import com.bratanor.user.MembersBackend.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Coupons for stores, through the community proxy's CalveLinProxy calls: the store list
 * flags the stores that have coupons, the store details show the benefits button.
 */
@RunWith(RobolectricTestRunner::class)
class StoreCouponsTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun settle() = ProfileRun.settle()

    init { CommunityRun.centre(app) }

    private fun find(fm: FragmentManager): StoreListFragment? = fm.fragments.firstNotNullOfOrNull {
        it as? StoreListFragment ?: find(it.childFragmentManager)
    }

    @Test
    fun storeListAndDetailsShowTheStoresCoupons() {
        CouponMember.logIn(app)
        CouponRepository.lastCouponFetched = null
        CouponRepository.isRequestInProgress = false
        val stores = StartApp.open(StoresView::class.java, null)
        val rows = await { find(stores.supportFragmentManager)?.storeRows?.filterIsInstance<StoreRow>()?.takeIf { r -> r.any { it.hasCoupons } } }
        println("stores with coupons: ${rows.filter { it.hasCoupons }.map { it.getStoreName() }}")
        assertTrue(rows.first { it.store.id == 12L }.hasCoupons)
        assertTrue(!rows.first { it.store.id == 13L }.hasCoupons)

        val details = StartApp.open(StoreDetailsView::class.java, Intent(app, StoreDetailsView::class.java).putExtra(StoreDetailsView.STORE_ID, 12L))
        assertEquals(View.VISIBLE, await { details.findViewById<View>(R.id.btn_benefits).visibility.takeIf { it == View.VISIBLE } })

        // the button opens the coupon list of that store alone
        details.findViewById<View>(R.id.btn_benefits).performClick()
        val benefits = shadowOf(details).nextStartedActivity
        assertEquals(12L, benefits.getParcelableExtra<Store>("store")!!.id)
        val list = StartApp.open(MobileBenefitsView::class.java, benefits)
            .let { view -> await { view.findViewById<RecyclerView>(R.id.coupon_list)?.takeIf { it.childCount > 0 } } }
        assertEquals(listOf("15% off shoes"), (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.supporting_text)?.text?.toString() })
    }
}
