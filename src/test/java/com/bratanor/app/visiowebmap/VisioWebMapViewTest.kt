package com.bratanor.app.visiowebmap

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The map job: a store's floor row opens the centre map at the store's space. */
@RunWith(RobolectricTestRunner::class)
class VisioWebMapViewTest {

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun storeFloorOpensTheMapAtTheStoresSpace() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        val intent = Intent(app, StoreDetailsView::class.java).putExtra(StoreDetailsView.STORE_ID, 11L)
        val store = Robolectric.buildActivity(StoreDetailsView::class.java, intent).setup().get()
        val floor = store.findViewById<View>(R.id.call_to_action_floor)
        ContentBackend.idleUntil { floor.visibility == View.VISIBLE }
        floor.performClick()
        val mapIntent = shadowOf(store).nextStartedActivity

        assertEquals(VisioWebMapView::class.java.name, mapIntent.component!!.className)
        val map = Robolectric.buildActivity(VisioWebMapView::class.java, mapIntent).setup().get()
        val web = shadowOf(map.findViewById<WebView>(R.id.web_view))
        val url = Uri.parse(web.lastLoadedUrl)
        // the centre's map page (its address is a setting of the centre), not the bare parameters
        assertEquals("https", url.scheme)
        assertEquals("A101", url.getQueryParameter("poi"))
        assertEquals("en", url.getQueryParameter("lang"))
        assertEquals("true", url.getQueryParameter("show-instructions"))
    }
}
