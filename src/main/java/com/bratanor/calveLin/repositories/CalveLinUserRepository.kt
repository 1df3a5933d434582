/*
 * Serves user-account network calls through a single process-wide instance that forwards each
 * request to a webservice object. The webservice and preferences objects are created lazily, on
 * first use, from providers handed this repository. Volley errors from the two phone verification
 * calls pass through listener classes that convert them with ErrorHandler into an ApiErrorEntity
 * before they reach the caller's lambda. The email/phone check and sign-up pass their Volley
 * listeners through unchanged.
 */
package com.bratanor.calveLin.repositories

import android.content.Context
import app.community.coupons.AppPreferencesProvider
import app.community.coupons.CommunityWebserviceProvider
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.model.User
import com.bratanor.user.model.UserDto

/**
 * The constructor is private, so getInstance is the only way to obtain a repository, and it
 * supplies the application context.
 */
class CalveLinUserRepository private constructor(private val context: Context) {

    /**
     * Built on first access rather than at construction, from a provider that is given this
     * repository.
     */
    private val webservice by lazy {
        CommunityWebserviceProvider(this)()
    }

    private val appPreferences by lazy {
        AppPreferencesProvider(this)()
    }

    val applicationContext: Context
        get() = context

    fun checkEmailAndPhoneNumber(emailAddress: String, phoneNumber: String, successListener: Response.Listener<String>, errorListener: Response.ErrorListener) {
        webservice!!.checkEmailAndPhoneNumber(emailAddress, phoneNumber, successListener, errorListener)
    }

    fun sendPhoneVerificationCodeRequest(phoneNumber: String, newPhoneNumber: String, successListener: () -> Unit, errorListener: (ApiErrorEntity) -> Unit) {
        webservice!!.sendPhoneVerificationCodeRequest(phoneNumber, newPhoneNumber, Response.Listener {
            // The new number is saved before successListener runs, so the callback can already
            // read it under this key; on failure nothing is saved.
            appPreferences!!.putString(AppPreferences.Keys.LAST_NUMBER_TO_RECEIVE_PHONE_CHANGE_CODE.name, newPhoneNumber)
            successListener()
        }, SendCodeErrorListener(errorListener))
    }

    fun sendPhoneVerificationRequest(pinCode: String, phoneNumber: String, successListener: (UserDto) -> Unit, errorListener: (ApiErrorEntity) -> Unit) {
        // The success lambda goes to the webservice as it is; only the error side is wrapped.
        webservice!!.sendPhoneVerificationRequest(pinCode, phoneNumber, successListener,
                VerificationErrorListener(errorListener))
    }

    fun signUp(userParams: Map<String, List<String>>, successListener: Response.Listener<User>, errorListener: Response.ErrorListener) {
        webservice!!.signUp(userParams, successListener, errorListener)
    }

    class VerificationErrorListener
    /**
     * Creates a VerificationErrorListener
     *
     * @param errorListener The lambda to leverage for Volley error
     */
    constructor(private val errorListener: (ApiErrorEntity) -> Unit) : Response.ErrorListener {

        // Every Volley error, whatever its kind, goes through the same generic conversion before
        // the lambda is called.
        override fun onErrorResponse(error: VolleyError) {
            val apiError = ErrorHandler.toGenericApiError(error)
            errorListener(apiError)
        }
    }

    class SendCodeErrorListener
    /**
     * Creates a SendCodeErrorListener
     *
     * @param errorListener The lambda to leverage for Volley error
     */
    constructor(private val errorListener: (ApiErrorEntity) -> Unit) : Response.ErrorListener {

        // Same conversion as VerificationErrorListener; the two classes differ only in which
        // request uses them.
        override fun onErrorResponse(error: VolleyError) {
            val apiError = ErrorHandler.toGenericApiError(error)
            errorListener(apiError)
        }
    }

    companion object {

        /**
         * Volatile so that the write made inside the synchronized block is seen by threads that
         * read it outside the lock.
         */
        @Volatile
        private var INSTANCE: CalveLinUserRepository? = null

        @JvmStatic
        fun getInstance(context: Context): CalveLinUserRepository {
            // Double-checked: once the instance is set, the first read skips locking, and the
            // second read inside the lock stops two threads that both saw null from each creating
            // an instance. Only the application context is kept, so a passed Activity is not held
            // by the singleton, and later calls ignore their context argument.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: CalveLinUserRepository(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
