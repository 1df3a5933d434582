/*
 * Loads events and offers from their repositories as soon as the view model is built, and exposes
 * them as LiveData alongside a loaded flag and an error stream. Events reach the UI through a
 * mediator fed by the repository's LiveData, while offers arrive through a callback. Failures from
 * both repositories post their message id to the same error LiveData.
 */
package com.bratanor.lannorio.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.models.Offers
import com.bratanor.hyperinutils.repositories.EventsRepository
import com.bratanor.hyperinutils.repositories.OffersRepository

class CityconLatestViewModel(application: Application) : AndroidViewModel(application) {

    private val eventsRepository: EventsRepository by lazy {
        EventsRepository.getInstance(application.applicationContext)
    }

    private val offersRepository: OffersRepository by lazy {
        OffersRepository.getInstance(application.applicationContext)
    }

    /**
     * A mediator so init can attach the repository's LiveData; values are forwarded only while
     * this has an active observer.
     */
    val events = MediatorLiveData<List<Event>>()

    val offers: MutableLiveData<Offers> by lazy {
        MutableLiveData<Offers>().apply {
            value = null
        }
    }

    /**
     * Stays false until the first getAllEvents callback in init sets it true.
     */
    val isEventDataLoaded: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            value = false
        }
    }

    /**
     * Both repositories write here, so a later error overwrites an earlier one that was not yet
     * observed.
     */
    private val _genericError = MutableLiveData<ArchitectureEvent<Int>>()

    val genericError: LiveData<ArchitectureEvent<Int>>
        get() = _genericError

    /**
     * Touching the lazy repositories here creates them during construction.
     */
    init {
        events.addSource(eventsRepository.getAllEvents({
            isEventDataLoaded.value = true
        }, {
            _genericError.value = ArchitectureEvent(it.errorMessagesId)
        })) {
            events.value = it
        }

        offersRepository.getOffersData({
            offers.value = it
        }, {
            _genericError.value = ArchitectureEvent(it.errorMessagesId)
        })
    }
}
