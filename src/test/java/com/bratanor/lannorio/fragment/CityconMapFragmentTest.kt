package com.bratanor.lannorio.fragment

import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import com.bratanor.app.visiowebmap.VisioWebMapView
import com.bratanor.lannorio.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Map view: its button opens the app's map component (the Visioweb map)
 * on the whole centre, in the app's language, and stays disabled until the view resumes.
 */
@RunWith(RobolectricTestRunner::class)
class CityconMapFragmentTest {

    @After
    fun tearDown() = SectionHost.closeAll()

    @Test
    fun mapButtonOpensTheVisiowebMapOfTheWholeCentre() {
        val host = SectionHost.show(CityconMapFragment())
        val button = host.findViewById<TextView>(R.id.map_btn)
        button.performClick()
        val mapIntent = shadowOf(host).nextStartedActivity

        assertFalse(button.isClickable)
        assertEquals(VisioWebMapView::class.java.name, mapIntent.component!!.className)
        val map = Robolectric.buildActivity(VisioWebMapView::class.java, mapIntent).setup().get()
        val url = Uri.parse(shadowOf(map.findViewById<WebView>(com.bratanor.hyperinutils.R.id.web_view)).lastLoadedUrl)
        assertEquals("en", url.getQueryParameter("lang"))
        assertNull(url.getQueryParameter("poi"))
    }
}
