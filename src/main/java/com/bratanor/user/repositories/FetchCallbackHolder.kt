package com.bratanor.user.repositories

import com.bratanor.hyperinutils.data.response.ApiErrorEntity

/**
 * The owner of a documents request, as its string callback and error listener see it.
 */
interface FetchCallbackHolder {
    fun onSuccess(response: String)
    fun onError(e: ApiErrorEntity)
}
