/*
 * Supplies the initializer for the latestItems lazy delegate; each invoke returns a new mediator
 * seeded with an empty list, so readers see an empty list, not null, before any source emits.
 */
package com.bratanor.citycon.community.viewmodels

import androidx.lifecycle.MediatorLiveData

import com.bratanor.hyperinutils.models.LatestItem

class LatestItemsFactory : () -> MediatorLiveData<List<LatestItem>> {

    override operator fun invoke(): MediatorLiveData<List<LatestItem>> {
        val latestItemsLiveData = MediatorLiveData<List<LatestItem>>()
        latestItemsLiveData.value = ArrayList()
        return latestItemsLiveData
    }

    companion object {
        val latestItemsInstance = LatestItemsFactory()
    }
}
