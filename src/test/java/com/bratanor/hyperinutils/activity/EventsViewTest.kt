package com.bratanor.hyperinutils.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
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

/** The events job through the app itself: the centre's news listed (cached in Room), one tapped opens its details. */
@RunWith(RobolectricTestRunner::class)
class EventsViewTest {

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        DefaultBratanorActivity.mShoppingCenterListeners.clear()
    }

    @Test
    fun eventsListTheNewsAndOpenTheTappedOne() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        val view = Robolectric.buildActivity(EventsView::class.java).also { opened += it }.setup().get()
        // the app reports the news loaded 300 ms after saving them, so the clock is moved on as well
        ContentBackend.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); list(view) != null }
        val list = list(view)!!
        val titles = (1 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.title).text.toString()
        }
        // Room gives them by priority, then newest first (row 0 is the banner)
        assertEquals(listOf("Christmas market", "New opening hours", "Story time for children"), titles)

        list.performItemClick(null, 1, 0)
        val intent = shadowOf(view).nextStartedActivity
        assertEquals(EventDetailsView::class.java.name, intent.component!!.className)
        val details = Robolectric.buildActivity(EventDetailsView::class.java, intent).also { opened += it }.setup().get()
        val title = details.findViewById<TextView>(R.id.event_title)
        ContentBackend.idleUntil { title.text.isNotEmpty() }
        assertEquals("Christmas market", title.text.toString())
    }

    private fun list(view: EventsView): ListView? = view.findViewById<View>(android.R.id.list) as? ListView
}
