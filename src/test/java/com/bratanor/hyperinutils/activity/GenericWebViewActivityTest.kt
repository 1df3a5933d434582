package com.bratanor.hyperinutils.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
        web.webViewClient.onPageStarted(page.webView, url, null)
        web.webViewClient.onPageFinished(page.webView, url)
        assertEquals(View.GONE, page.progressBar.visibility)

        // a phone number in the page goes to the dialer; a web link stays in the page
        val dialer = ComponentName("phone.app", "phone.app.Dial")
        shadowOf(app.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer,
            IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(page.webView, "tel:+4681234501"))
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+4681234501", dial.dataString)
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(page.webView, backend.baseUrl() + "/pages/giftcards.html"))
    }
}
