/*
 * Replaces the stored events with the given list: rows whose ids are not in it are deleted, and
 * then every given event is saved.
 */
package app.data.repository

import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.repositories.EventsRepository

class SaveEventsCoroutine(
    private val repository: EventsRepository,
    private val events: List<Event>
) {

    suspend fun save() {
        val eventsIds = events.map(Event::id)
        repository.dao.deleteAllExcept(eventsIds)
        repository.dao.saveAll(events)
    }

}
