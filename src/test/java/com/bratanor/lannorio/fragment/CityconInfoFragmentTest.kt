package com.bratanor.lannorio.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import com.bratanor.lannorio.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Info view against the backend stand-in: the centre's LINK-type links in
 * order, then feedback, Facebook and Instagram; a link opens in the web view; the personnel login
 * stays hidden while the centre has no intranet features.
 */
@RunWith(RobolectricTestRunner::class)
class CityconInfoFragmentTest {

    @After
    fun tearDown() = SectionHost.closeAll()

    @Test
    fun listsTheCentresLinksAndOpensOneInTheWebView() {
        val host = SectionHost.show(CityconInfoFragment())
        val list = host.findViewById<RecyclerView>(R.id.infoItemsView)
        ContentBackend.idleUntil { list.childCount > 0 }

        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(View.GONE, host.findViewById<TextView>(R.id.personnel_login).visibility)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(GenericWebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("Parking", opened.getStringExtra("title"))
        assertEquals(ContentBackend.backend.baseUrl() + "/pages/parking.html", opened.getStringExtra("url"))
    }
}
