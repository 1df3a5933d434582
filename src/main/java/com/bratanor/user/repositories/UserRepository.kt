/*
 * Keeps one repository per process that joins a local user database with a web service. Reads of
 * the stored user go through the DAO, while edit, fetch, login and registration calls go through
 * the web service. Edit, fetch and sync failures are turned into ApiErrorEntity; login and
 * registration pass raw Volley listeners through. Sync and update read the stored user in a
 * background coroutine, merge the new data in with update, and write it back with save. Removal
 * clears document state, detaches the token, drops the verification date and empties the user
 * table.
 */
package com.bratanor.user.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import com.android.volley.Response
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.data.CommonUserWebservice
import com.bratanor.user.db.UserDao
import com.bratanor.user.db.UserDatabase
import com.bratanor.user.interfaces.CommonUserI
import com.bratanor.user.model.User
import com.bratanor.user.model.VerificationDto
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come only from getInstance.
 */
class UserRepository private constructor(val applicationContext: Context) {
    private val appPreferences: AppPreferences by lazy {
        AppPreferences(
            applicationContext
        )
    }

    /**
     * Each read asks the DAO for a new LiveData; nothing is cached here.
     */
    val user: LiveData<User>
        get() = userDao.getUser()

    companion object {
        @Volatile
        private var instance: UserRepository? = null

        // Double-checked locking with a volatile field, so concurrent first calls still create
        // only one instance. It holds the application context rather than the caller's context.
        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                instance ?: UserRepository(context.applicationContext).also { instance = it }
            }
    }


    val requestCodeMap: MutableMap<Int, () -> Unit> = mutableMapOf()


    private val userDao: UserDao by lazy {
        UserDatabase.getInstance(
            applicationContext
        ).userDao()
    }

    val webservice: CommonUserWebservice by lazy {
        CommonUserWebservice(applicationContext)
    }

    private val userDocumentsRepository: UserDocumentsRepository by lazy {
        UserDocumentsRepository.getInstance(applicationContext)
    }

    fun editUser(
        user: User,
        listener: (User) -> Unit,
        errorHandling: (ApiErrorEntity) -> Unit
    ) {
        // Only the error path is wrapped; the success listener goes straight to the web service.
        webservice.editUser(user, listener, {
            val error = ErrorHandler.toUserApiError(it, true)
            errorHandling.invoke(error)
        })
    }

    fun fetchUser(
        user: CommonUserI,
        successListener: (User) -> Unit,
        errorHandling: (ApiErrorEntity) -> Unit
    ) {
        webservice.getUserRequest(
            user,
            { user ->
                user?.let { successListener.invoke(user) }
            },
            {
                val error = ErrorHandler.toUserApiError(it, true)
                errorHandling.invoke(error)
            })
    }

    /**
     * Login methods
     */
    fun loginValidateVerificationPinCode(
        phoneNumber: String,
        pinCode: String,
        successListener: (VerificationDto) -> Unit,
        errorListener: Response.ErrorListener) {
        webservice.loginValidateVerificationPinCode(phoneNumber, pinCode, successListener, errorListener)
    }

    fun loginVerificationRequest(phoneNumber: String, successListener: (String) -> Unit, errorListener: Response.ErrorListener) {
        webservice.loginVerificationRequest(phoneNumber, successListener, errorListener)
    }

    /**
     * Registration methods
     */
    fun registrationValidateVerificationPinCode(
        emailAddress: String,
        phoneNumber: String,
        pinCode: String,
        successListener: (User) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        webservice.registrationValidateVerificationPinCode(emailAddress, phoneNumber, pinCode, successListener, errorListener)
    }

    fun registrationVerificationRequest(
        emailAddress: String,
        successListener: (String) -> Unit = {},
        errorListener: Response.ErrorListener) {
        webservice.registrationVerificationRequest(emailAddress,
            successListener, errorListener)
    }

    /**
     * User management
     */
    fun removeUser(callback: (() -> Unit)? = null) {
        // The stored user must be read before clean(), because detaching the token needs it.
        GlobalScope.launch {
            userDocumentsRepository.updateDocumentsFetchedAfterLogin(false)

            val user = userDao.getSynchronousUser()

            // With no stored user nothing is detached, but the preference and table are still
            // cleared.
            if(user != null) {
                webservice.detachToken(user)
            }

            appPreferences.remove(AppPreferences.Keys.VERIFICATION_SENT_DATE.name)

            userDao.clean()
            // The callback runs only after clean() has returned.
            callback?.invoke()
        }
    }

    fun save(user: User) {
        // The write is fire-and-forget, so callers get no signal when it is done.
        GlobalScope.launch {
            userDao.save(user)
        }
    }

    @JvmOverloads
    fun syncUser(
        errorHandling: (ApiErrorEntity) -> Unit,
        callback: (() -> Unit)? = null,
        shouldSync: Boolean = true) {

        // Nothing happens, not even the callback, when no user is stored, the user is not logged
        // in, or the token is null.
        getUser {user ->
            if (user.loggedIn && user.userToken != null) {
                webservice.getUserRequest(
                    user,
                    { responseUser ->
                        // Merge the fetched data into the stored user
                        responseUser?.let {
                            // The response is merged into the stored instance. save() starts its
                            // own coroutine, so the callback may run before the write is done.
                            user.update(it)
                            save(user)
                        }
                        // The callback also runs when the response is null and nothing was saved.
                        callback?.invoke()
                    },
                    { volleyError ->
                        errorHandling.invoke(ErrorHandler.toUserApiError(volleyError, true))
                    }
                )
            }
        }
    }

    fun updateUser(responseUser: User) {
        // If no user is stored, responseUser is dropped.
        getUser{user ->
            user.update(responseUser)
            save(user)
        }
    }

    fun getUser(
        listener: (User) -> Unit
    ) {
        // GlobalScope.launch uses Dispatchers.Default, so the listener runs on a background
        // thread, and only when a user exists.
        GlobalScope.launch {
            val user = userDao.getSynchronousUser()
            user?.let {
                listener(it)
            }
        }
    }

}
