/*
 * Exposes the repository's event list, a loaded flag and one-shot error events to the UI. The init
 * block asks the repository for all events with two callbacks: on success, isDataLoaded turns
 * true; on failure, the error's message id is posted wrapped in an ArchitectureEvent. Every
 * non-null list from the returned source is then forwarded into events.
 */
package com.bratanor.hyperinutils.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.repositories.EventsRepository

/**
 * This class is used to expose the events, the data loading status and errors from the Events repository.
 */
class EventsViewModel(application: Application) : AndroidViewModel(application) {
    val events: MediatorLiveData<List<Event>> = MediatorLiveData()
    private val repositoryLazy: Lazy<EventsRepository> = lazy {
        EventsRepository.getInstance(application.applicationContext)
    }

    private val dataLoadedLazy: Lazy<MutableLiveData<Boolean>> = lazy {
        MutableLiveData<Boolean>().apply { value = false }
    }
    /**
     * Starts as false and changes only in the success callback; an error leaves it false.
     */
    val isDataLoaded get() = dataLoadedLazy.value
    private val genericErrorLiveData: MutableLiveData<ArchitectureEvent<Int>> = MutableLiveData()
    val genericError: LiveData<ArchitectureEvent<Int>> get() = genericErrorLiveData

    init {
        val eventsSource = repositoryLazy.value.getAllEvents(
            {
                isDataLoaded.value = true
            },
            {
                genericErrorLiveData.value = ArchitectureEvent(it.errorMessagesId)
            }
        )
        events.addSource(eventsSource) {
            // Null emissions are dropped, so observers keep the last list they received.
            it?.let { events.value = it }
        }
    }
}
