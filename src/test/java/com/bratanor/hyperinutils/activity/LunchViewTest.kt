package com.bratanor.hyperinutils.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.models.Store
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The lunch job through the app itself: the centre's lunch menus, and a store's lunch button showing
 * only its own, in the app's language (English).
 */
@RunWith(RobolectricTestRunner::class)
class LunchViewTest {

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun lunchShowsTheMenusAndOnlyTheGivenStores() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        val all = load(Intent(app, LunchView::class.java))
        assertEquals(1, all.childCount)
        val row = all.getChildAt(0)
        assertEquals("Green Bean Café", row.findViewById<TextView>(R.id.lunch_store_name).text.toString())
        assertEquals("11-14", row.findViewById<TextView>(R.id.lunch_time).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.lunch_menu_text).text.startsWith("Salad, bread and coffee included."))

        val shoes = Store().apply { id = 12L }
        assertEquals(0, load(Intent(app, LunchView::class.java).putExtra("store", shoes)).childCount)
    }

    private fun load(intent: Intent): LinearLayout {
        val view = Robolectric.buildActivity(LunchView::class.java, intent).setup().get()
        val progress = view.findViewById<View>(R.id.lunch_progress_bar)
        ContentBackend.idleUntil { progress.visibility == View.GONE }
        return view.findViewById(R.id.lunch_menus)
    }
}
