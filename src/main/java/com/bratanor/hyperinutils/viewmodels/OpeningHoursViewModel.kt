/*
 * Loads shopping-center, highlighted-store and exceptional opening hours from the repository when
 * the view model is created and keeps them in plain mutable lists. On success, the callback
 * appends each group, starts an OpeningHoursLoadJob in GlobalScope with this instance as its
 * OpeningHoursOwner, and derives hasExceptionalOpeningHour. On failure, it converts the Volley
 * error with toGenericApiError and emits its message id as an ArchitectureEvent. The lists are not
 * LiveData, so changing them notifies no observer.
 */
package com.bratanor.hyperinutils.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.Response
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.helpers.ErrorHandler.toGenericApiError
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourEntity
import com.bratanor.hyperinutils.models.HighlightedStoreEntity
import com.bratanor.hyperinutils.models.UnformattedOpeningHoursEntity
import com.bratanor.hyperinutils.repositories.OpeningHourRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import store.openinghours.OpeningHoursLoadJob
import store.openinghours.OpeningHoursOwner

/**
 * This class holds the opening hours data fetched from the repository
 * @see OpeningHourRepository
 * @see UnformattedOpeningHoursEntity
 * @see HighlightedStoreEntity
 * @see ExceptionalOpeningHourEntity
 * @see OpeningHoursLoadJob
 */
class OpeningHoursViewModel(application: Application) : AndroidViewModel(application), OpeningHoursOwner {
    /**
     * Satisfies OpeningHoursOwner by handing out this same instance.
     */
    override val viewModel get() = this
    val repositoryLazy: Lazy<OpeningHourRepository> = lazy {
        OpeningHourRepository.getInstance(application.applicationContext)
    }
    val shoppingCenterOpeningHours: MutableList<UnformattedOpeningHoursEntity> = mutableListOf()
    val highlightedStores: MutableList<HighlightedStoreEntity> = mutableListOf()
    val exceptionalOpeningHours: MutableList<ExceptionalOpeningHourEntity> = mutableListOf()

    var hasExceptionalOpeningHour: Boolean = false
    private val dataLoadedLazy: Lazy<MutableLiveData<Boolean>> = lazy {
        // postValue sets false later on the main thread, so a read right after the first access
        // can still return null.
        MutableLiveData<Boolean>().apply { postValue(false) }
    }
    val isDataLoaded get() = dataLoadedLazy.value

    private val genericErrorLiveData: MutableLiveData<ArchitectureEvent<Int>> = MutableLiveData()
    val genericError: LiveData<ArchitectureEvent<Int>>
        get() = genericErrorLiveData

    init {
        repositoryLazy.value.getOpeningHoursData(
            {
                // addAll appends, so the lists accumulate if this callback runs more than once.
                shoppingCenterOpeningHours.addAll(it.shoppingCenterOpeningHourEntities)
                highlightedStores.addAll(it.highlightedStoresOpeningHourEntities)
                GlobalScope.launch { OpeningHoursLoadJob(this@OpeningHoursViewModel).run() }
                exceptionalOpeningHours.addAll(it.exceptionalOpeningHourEntities)
                // True when at least one exceptional entry arrived; an empty list leaves it false.
                hasExceptionalOpeningHour = exceptionalOpeningHours.isNotEmpty()
            },
            Response.ErrorListener { genericErrorLiveData.value = ArchitectureEvent(toGenericApiError(it).errorMessagesId)
            }
        )
    }
}
