/*
 * Maps each entry of a fetched EventsDto to an Event and gives the list to the repository to save,
 * then posts an ActionRunnable for this handler after 300 ms.
 */
package app.data.repository

import android.os.Handler
import com.bratanor.hyperinutils.mappers.EventMapper
import com.bratanor.hyperinutils.models.EventsDto
import com.bratanor.hyperinutils.repositories.EventsRepository

class EventsDtoHandler(
    private val repository: EventsRepository,
    val onComplete: () -> Unit
) : Function1<EventsDto, Unit> {

    override fun invoke(eventsDto: EventsDto) {
        val events = eventsDto.eventsDto.map { EventMapper().map(it) }
        repository.saveAllEvents(events)
        // The no-argument Handler takes the calling thread's Looper, so invoke must run on a
        // thread that has one.
        Handler().postDelayed(ActionRunnable(this), 300)
    }
}
