package com.bratanor.hyperinutils.activity

import android.content.Intent
import android.widget.LinearLayout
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

/** The store details job through the app itself: the store loads and its exceptional hours are listed. */
@RunWith(RobolectricTestRunner::class)
class StoreDetailsViewTest {

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun storeDetailsShowTheStoreAndItsExceptionalHours() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        val intent = Intent(app, StoreDetailsView::class.java).putExtra(StoreDetailsView.STORE_ID, 11L)
        val view = Robolectric.buildActivity(StoreDetailsView::class.java, intent).setup().get()
        val hours = view.findViewById<LinearLayout>(R.id.exceptional_opening_hours_container)
        ContentBackend.idleUntil { hours.childCount > 0 }

        assertEquals("Green Bean Café", view.findViewById<TextView>(R.id.store_name).text.toString())
        assertEquals("8 - 13", hours.getChildAt(0).findViewById<TextView>(R.id.hours).text.toString())
    }
}
