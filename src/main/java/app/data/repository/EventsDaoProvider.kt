/*
 * Supplies the events DAO on demand as a no-argument function, getting it through
 * EventsDatabase.getInstance with the repository's application context at each call.
 */
package app.data.repository

import com.bratanor.hyperinutils.db.EventsDao
import com.bratanor.hyperinutils.db.EventsDatabase
import com.bratanor.hyperinutils.repositories.EventsRepository

class EventsDaoProvider(private val repository: EventsRepository) : Function0<EventsDao> {

    override fun invoke(): EventsDao = EventsDatabase.getInstance(repository.applicationContext).eventsDao()
}
