/*
 * Supplies Boolean LiveData initializers for lazy delegates: each invoke builds a new
 * MutableLiveData seeded with the constructor's value, so the shared companion instances share no
 * LiveData.
 */
package com.bratanor.citycon.community.viewmodels

import androidx.lifecycle.MutableLiveData

class BooleanLiveDataFactory(private val initialValue: Boolean) : () -> MutableLiveData<Boolean> {

    override operator fun invoke(): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        liveData.value = initialValue
        return liveData
    }

    companion object {
        val couponsVisibleInstance = BooleanLiveDataFactory(true)
        val emptyViewHiddenInstance = BooleanLiveDataFactory(false)
        val hasCouponsInstance = BooleanLiveDataFactory(true)
    }
}
