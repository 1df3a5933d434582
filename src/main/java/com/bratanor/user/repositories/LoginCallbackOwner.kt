package com.bratanor.user.repositories

/**
 * What a completed login marks: the documents fetched after it.
 */
interface LoginCallbackOwner {
    fun updateDocumentsFetchedAfterLogin(loaded: Boolean)
}
