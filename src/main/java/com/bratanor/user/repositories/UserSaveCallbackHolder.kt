package com.bratanor.user.repositories

import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.user.model.User

/**
 * The owner of a user request, as its save callback and error listener see it: callbacks run only
 * while callbackEnabled.
 */
interface UserSaveCallbackHolder {
    val callbackEnabled: Boolean
    val onComplete: (() -> Unit)?
    fun save(user: User)
    fun onError(e: ApiErrorEntity)
}
