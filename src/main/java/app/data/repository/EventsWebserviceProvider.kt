/*
 * Creates a new EventsWebservice from the repository's application context on each invoke, so
 * callers can use it as a plain no-argument function.
 */
package app.data.repository

import com.bratanor.hyperinutils.data.EventsWebservice
import com.bratanor.hyperinutils.repositories.EventsRepository

class EventsWebserviceProvider(private val repository: EventsRepository) : Function0<EventsWebservice> {

    override fun invoke(): EventsWebservice = EventsWebservice(repository.applicationContext)
}
