/*
 * LiveData that sends the held data-binding object to observers again whenever one of its
 * properties changes.
 */
package com.bratanor.hyperinutils

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData

class PropertyAwareMutableLiveData<T: BaseObservable> : MutableLiveData<T>() {

    override fun setValue(value: T?) {
        // One callback moves from the old value to the new one, so a replaced object stops
        // triggering updates.
        this.value?.removeOnPropertyChangedCallback(propertyCallback)
        super.setValue(value)
        value?.addOnPropertyChangedCallback(propertyCallback)
    }

    private val propertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            value = value
        }
    }
}
