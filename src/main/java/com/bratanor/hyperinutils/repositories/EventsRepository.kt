package com.bratanor.hyperinutils.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import app.data.repository.ErrorCallbackListener
import app.data.repository.EventsDaoProvider
import app.data.repository.EventsDtoHandler
import app.data.repository.EventsWebserviceProvider
import app.data.repository.SaveEventsCoroutine
import com.bratanor.hyperinutils.data.EventsWebservice
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.db.EventsDao
import com.bratanor.hyperinutils.models.Event
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Events repository.
 *
 * @property applicationContext Context
 */
class EventsRepository private constructor(val applicationContext: Context) {

    /**
     * Both collaborators are created on first use, not at construction.
     */
    private val webservice: EventsWebservice by lazy(EventsWebserviceProvider(this))
    internal val dao: EventsDao by lazy(EventsDaoProvider(this))

    /**
     * Saves the events to the local database in the background.
     *
     * @param events List<Event>
     */
    internal fun saveAllEvents(events: List<Event>) {
        // Fire-and-forget: the caller is not told when the insert finishes or fails.
        GlobalScope.launch {
            SaveEventsCoroutine(this@EventsRepository, events).save()
        }
    }

    /**
     * Get all events.
     *
     * @param successListener () -> Unit
     * @param errorHandling Function1<ApiErrorEntity, Unit>
     * @return LiveData<List<Event>>
     */
    fun getAllEvents(
        successListener: () -> Unit,
        errorHandling: (ApiErrorEntity) -> Unit
    ): LiveData<List<Event>> {
        // Starts a network refresh whose handler saves results via saveAllEvents, while the
        // returned LiveData reads the database, so observers get cached data first and updates
        // once saved.
        webservice.getEventsData(EventsDtoHandler(this, successListener), ErrorCallbackListener(errorHandling))
        return dao.getAllEvents()
    }

    /**
     * Get a specific event.
     *
     * @param id Long
     * @return LiveData<Event?>
     */
    fun getEvent(id: Long): LiveData<Event?> {
        return dao.getEvent(id)
    }

    companion object {

        /**
         * Volatile so other threads see the instance once published.
         */
        @Volatile private var instance: EventsRepository? = null

        /**
         * Get instance.
         *
         * @param context Context
         * @return EventsRepository
         */
        fun getInstance(context: Context): EventsRepository {
            return instance ?: synchronized(this) {
                // Holds the application context, not the caller's, so an activity is not retained
                // by the singleton.
                instance ?: EventsRepository(
                    context.applicationContext
                ).also {
                    instance = it
                }
            }
        }
    }
}
