/*
 * Process-wide singleton that loads user documents from the webservice, maps them, saves them
 * through a coroutine, and returns the DAO's LiveData filtered by the current language. A shared
 * flag skips further fetches after a fetch following login, unless the caller forces one. The
 * approval flows first look up the current user, then either query unapproved documents or send
 * the accepted ids with the user's token.
 */
package com.bratanor.user.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.user.data.UserDocumentsWebservice
import com.bratanor.user.db.UserDocumentsDatabase
import com.bratanor.user.mappers.UserDocumentMapper
import com.bratanor.user.model.UserDocumentEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import user.documents.SaveDocumentsCoroutine
import user.documents.UserDocumentsFetcher

class UserDocumentsRepository private constructor(val applicationContext: Context) : LoginCallbackOwner {

    companion object {
        @Volatile private var instance: UserDocumentsRepository? = null

        /**
         * Double-checked locking: once the instance is set, the volatile read returns it without
         * taking the lock. Only the application context is kept.
         */
        fun getInstance(context: Context) = instance
                ?: synchronized(this) {
                    instance ?: UserDocumentsRepository(context.applicationContext).also {
                        instance = it
                    }
                }

        /**
         * Companion-level flag shared by all callers; the parameter of the same name below shadows
         * it, hence the qualified read.
         */
        private var documentsFetchedAfterLogin = false
    }

    val userDocumentsWebservice by lazy { UserDocumentsWebservice(applicationContext) }
    private val daoLazy by lazy { UserDocumentsDatabase.getInstance(applicationContext).userDocumentsDao() }
    private val userRepositoryLazy by lazy { UserRepository.getInstance(applicationContext) }

    // Fetches when forced by the argument or while the documents were not yet fetched after login
    fun fetchShoppingCenterDocuments(
        documentsFetchedAfterLogin: Boolean = false,
        errorHandling: (ApiErrorEntity) -> Unit) {
        // Example: with the flag false it fetches; with the flag true and the default argument it
        // skips; passing true always fetches.
        if (!UserDocumentsRepository.documentsFetchedAfterLogin || documentsFetchedAfterLogin) {
            userDocumentsWebservice.getShoppingCenterUserDocumentsData(
                { response ->
                    val mapper = UserDocumentMapper()
                    val userDocumentEntityList = response.items.map { mapper.map(it) }
                    updateAllLoyaltyDocuments(userDocumentEntityList)
                    // The flag is set inside the getUser callback right after the save is
                    // launched, not after the save finishes.
                    getUserRepository().getUser { updateDocumentsFetchedAfterLogin(true) }
                },
                ErrorResponseAdapter(errorHandling)
            )
        }
    }

    fun getLoyaltyDocuments(errorHandling: (ApiErrorEntity) -> Unit): LiveData<List<UserDocumentEntity>> {
        val language = BratanorLanguageHelper.getLanguageInUse(applicationContext)
        fetchShoppingCenterDocuments(errorHandling = errorHandling)
        // The fetch runs asynchronously, so this LiveData is returned before freshly fetched
        // documents are saved.
        return getDao().getLanguageSpecifiedDocuments(language)
    }

    fun getUnapprovedLoyaltyDocuments(
        successListener: (LiveData<List<UserDocumentEntity>>) -> Unit,
        errorHandling: (ApiErrorEntity) -> Unit) {
        // Receives the ids the user already approved from UserDocumentsFetcher and hands the DAO
        // query for the remaining documents to successListener.
        val documentsListener = { approvedIds: List<Long> ->
            val language = BratanorLanguageHelper.getLanguageInUse(applicationContext)
            successListener(getDao()
                .getUnapprovedDocuments(
                    language,
                    approvedIds
                ))
        }
        // A forced fetch; the user lookup below starts without waiting for it.
        fetchShoppingCenterDocuments(true, errorHandling)
        getUserRepository().getUser(UserDocumentsFetcher(this, documentsListener, errorHandling))
    }

    fun sendDocumentsApprovalStatus(
        acceptedIds: List<Long>,
        successListener: (String) -> Unit,
        errorHandling: (ApiErrorEntity) -> Unit) {
        // If the user has no token, nothing is sent and neither listener runs; a null communityId
        // throws.
        getUserRepository().getUser { user ->
            user.userToken?.let { userToken ->
                userDocumentsWebservice.acceptUserDocumentsData(
                    acceptedIds, user.communityId!!, userToken,
                    { response -> successListener(response) },
                    ErrorResponseAdapter(errorHandling)
                )
            }
        }
    }

    override fun updateDocumentsFetchedAfterLogin(loaded: Boolean) {
        documentsFetchedAfterLogin = loaded
    }

    private fun updateAllLoyaltyDocuments(documents: List<UserDocumentEntity>) {
        // GlobalScope ties the save to no screen, and callers get no completion signal.
        GlobalScope.launch {
            SaveDocumentsCoroutine(this@UserDocumentsRepository, documents).save()
        }
    }

    fun getDao() = daoLazy
    private fun getUserRepository() = userRepositoryLazy

}
