package com.bratanor.hyperinutils.activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web page job: a link page opened with the extras the app's menu links give it. */
@RunWith(RobolectricTestRunner::class)
class GenericWebViewActivityTest {

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun webPagesLoadTheirUrlUnderTheirTitle() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        val url = backend.baseUrl() + "/pages/parking.html"
        val intent = Intent(app, GenericWebViewActivity::class.java).putExtra("url", url).putExtra("title", "Parking")
        val page = Robolectric.buildActivity(GenericWebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view))

        assertEquals("Parking", page.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(url, web.lastLoadedUrl)
        assertEquals(View.VISIBLE, page.progressBar.visibility)
        web.webViewClient.onPageFinished(page.webView, url)
        assertEquals(View.GONE, page.progressBar.visibility)

    }
}
