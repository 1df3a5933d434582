package com.bratanor.calveLin

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.activity.StoresView
import com.bratanor.hyperinutils.adapter.StoreRow
import com.bratanor.hyperinutils.fragment.StoreListFragment
import com.bratanor.user.MembersBackend
import com.bratanor.user.MembersBackend.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Coupons for stores (job 5), through the community proxy's CalveLinProxy calls: the store list
 * flags the stores that have coupons, the store details show the benefits button.
 */
@RunWith(RobolectricTestRunner::class)
class StoreCouponsTest {

    private val app = RuntimeEnvironment.getApplication()

    init { MembersBackend.pointAt(app) }

    private fun find(fm: FragmentManager): StoreListFragment? = fm.fragments.firstNotNullOfOrNull {
        it as? StoreListFragment ?: find(it.childFragmentManager)
    }

    @Test
    fun storeListAndDetailsShowTheStoresCoupons() {
        CouponMember.logIn(app)
        CouponRepository.lastCouponFetched = null
        CouponRepository.isRequestInProgress = false
        val stores = Robolectric.buildActivity(StoresView::class.java).setup().get()
        val rows = await { find(stores.supportFragmentManager)?.storeRows?.filterIsInstance<StoreRow>()?.takeIf { r -> r.any { it.hasCoupons } } }
        println("stores with coupons: ${rows.filter { it.hasCoupons }.map { it.getStoreName() }}")
        assertTrue(rows.first { it.store.id == 12L }.hasCoupons)
        assertTrue(!rows.first { it.store.id == 13L }.hasCoupons)

        val details = Robolectric.buildActivity(StoreDetailsView::class.java,
            Intent(app, StoreDetailsView::class.java).putExtra(StoreDetailsView.STORE_ID, 12L)).setup().get()
        assertEquals(View.VISIBLE, await { details.findViewById<View>(R.id.btn_benefits).visibility.takeIf { it == View.VISIBLE } })
    }
}
