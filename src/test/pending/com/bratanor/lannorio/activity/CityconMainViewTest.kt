package com.bratanor.lannorio.activity

import android.content.Intent
import android.os.Looper
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import com.bratanor.lannorio.R
import com.bratanor.lannorio.adapter.CityconMenuAdapter
import com.bratanor.lannorio.fragment.CityconMenuFragment
import kotlinx.android.synthetic.main.citycon_menu_layout.menuItemsView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.bratanor.hyperinutils.ContentBackend

/**
 * The lannorio main screen (issue 10, job 1) against the backend stand-in: the carousel's items
 * and the item it starts on for the "visibleFragment" extra. Pending until CityconMainView builds
 * (DefaultBratanorActivity, the proxy's section views).
 */
@RunWith(RobolectricTestRunner::class)
class CityconMainViewTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = ContentBackend.backend

    @Before
    fun setUp() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
    }

    private fun carousel(visibleFragment: String?): CityconMenuAdapter {
        val intent = Intent(app, CityconMainView::class.java).putExtra("visibleFragment", visibleFragment)
        val activity = Robolectric.buildActivity(CityconMainView::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentById(R.id.menu_frame) as CityconMenuFragment
        return menu.menuItemsView.adapter as CityconMenuAdapter
    }

    @Test
    fun startsOnLatestOrOnTheMembershipItemTheExtraAsksFor() {
        // Eat, Info, Latest, Stores, Map, Offers, My membership (community features are on)
        val latest = carousel(null)
        assertEquals(7, latest.realItemsSize)
        assertEquals(2, latest.selectedItemPosition)
        assertEquals(6, carousel(CityconMenuFragment.DEST_MEMBERSHIP).selectedItemPosition)
    }
}
