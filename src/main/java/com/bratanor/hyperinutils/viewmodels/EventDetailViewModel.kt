package com.bratanor.hyperinutils.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.repositories.EventsRepository

/**
 * This AndroidViewModel is responsible for retrieving the Event detail
 *
 * @param application - The Application Context that is required to instantiate this class
 * @param eventId - the Id of the Event that is loaded from the repository
 */
class EventDetailViewModel(application: Application, eventId: Long) : AndroidViewModel(application) {
    val event: MediatorLiveData<Event> = MediatorLiveData()
    private val repositoryLazy: Lazy<EventsRepository> = lazy {
        EventsRepository.getInstance(application.applicationContext)
    }

    init {
        // The repository is created on first access here, so construction always touches the
        // singleton.
        val eventSource = repositoryLazy.value.getEvent(eventId)
        event.addSource(eventSource) {
            // Null emissions are dropped, so event keeps its last non-null value.
            it?.let { event.value = it }
        }
    }
}
