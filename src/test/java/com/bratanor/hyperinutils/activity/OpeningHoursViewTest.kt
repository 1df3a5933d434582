package com.bratanor.hyperinutils.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The opening hours job through the app itself: the centre's hours, its exceptional hours and their web page link. */
@RunWith(RobolectricTestRunner::class)
class OpeningHoursViewTest {

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<OpeningHoursView>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        DefaultBratanorActivity.mShoppingCenterListeners.clear()
    }

    @Test
    fun openingHoursShowTheCentresHoursAndLinkTheExceptionalHoursPage() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        controller = Robolectric.buildActivity(OpeningHoursView::class.java)
        val view = controller!!.setup().get()
        ContentBackend.idleUntil { view.findViewById<View>(R.id.opening_hours_list) != null }
        val hours = rows(view.findViewById(R.id.opening_hours_list))
        val texts = hours.map { texts(it) }
        assertEquals(listOf(listOf("Monday-Friday", "10 - 20"), listOf("Saturday", "10 - 18"), listOf("Sunday", "11 - 17"),
            listOf("See exceptional opening hours")), texts.subList(1, 5))

        click(hours[4])
        ContentBackend.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); view.findViewById<View>(R.id.exceptional_hours_list) != null }
        val exceptional = rows(view.findViewById(R.id.exceptional_hours_list))
        assertEquals(listOf(listOf("Christmas Eve"), listOf("24 December 2026", "10 - 14")), exceptional.take(2).map { texts(it) })
        click(exceptional.last())
        assertEquals(ExceptionalOpeningHoursWebView::class.java.name, shadowOf(view).nextStartedActivity.component!!.className)
    }

    /** Every row of the list, bound as the list binds it. */
    private fun rows(rv: RecyclerView): List<View> {
        val adapter = rv.adapter!!
        return (0 until adapter.itemCount).map {
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(it))
            adapter.bindViewHolder(holder, it)
            holder.itemView
        }
    }

    private fun texts(row: View): List<String> =
        listOf(R.id.opening_hours_text, R.id.divider_label_text, R.id.label_text, R.id.caption_text)
            .mapNotNull { row.findViewById<TextView>(it)?.text?.toString() }

    private fun click(row: View) = (row.findViewById<View>(R.id.component) ?: row).performClick()
}
