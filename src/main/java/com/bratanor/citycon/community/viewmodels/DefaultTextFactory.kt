/*
 * Supplies String MediatorLiveData initializers for lazy delegates; each invoke returns a new
 * mediator already holding "-", the same placeholder ProfileFieldObserver writes when a field is
 * missing.
 */
package com.bratanor.citycon.community.viewmodels

import androidx.lifecycle.MediatorLiveData

class DefaultTextFactory : () -> MediatorLiveData<String> {

    override operator fun invoke(): MediatorLiveData<String> {
        val mediatorLiveData = MediatorLiveData<String>()
        mediatorLiveData.value = "-"
        return mediatorLiveData
    }

    companion object {
        val birthDateInstance = DefaultTextFactory()
        val postalCodeInstance = DefaultTextFactory()
    }

}
