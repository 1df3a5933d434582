package com.bratanor.hyperinutils.repositories

import android.os.Looper
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.bratanor.hyperinutils.ContentBackend

@RunWith(RobolectricTestRunner::class)
class EventsRepositoryTest {

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eventsFromTheNewsEndpointAreCachedInRoom() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        var events: List<Event> = emptyList()
        EventsRepository.getInstance(app).getAllEvents({}, { throw AssertionError(it) })
            .observeForever { events = it }
        val deadline = System.currentTimeMillis() + 10000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(3, events.size)

        // Read back from the Room table alone, as the details screen does.
        var cached: Event? = null
        EventsRepository.getInstance(app).getEvent(events[0].id).observeForever { cached = it }
        while (cached == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(events[0].title, cached!!.title)
    }
}
