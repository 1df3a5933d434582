/*
 * Creates a new MediatorLiveData<Boolean?> that starts at false, for use as a lazy initializer.
 */
package com.bratanor.user.viewmodels

import androidx.lifecycle.MediatorLiveData

internal object MediatorLiveDataFactory : () -> MediatorLiveData<Boolean?> {
    override fun invoke() = MediatorLiveData<Boolean?>().apply { value = false }
}
