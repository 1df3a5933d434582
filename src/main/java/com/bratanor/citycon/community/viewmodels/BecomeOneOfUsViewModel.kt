/*
 * Holds the sign-up form's user and asks the repository whether its email address and phone number
 * can be used. The result comes back as ArchitectureEvent values that a screen observes through
 * the getter methods. checkEmailAndPhoneNumber raises the progress flag and sends the user's email
 * and phone. Either listener then lowers the flag and posts at most one outcome event. Both
 * listeners write phoneAvailable and emailAvailable, so these keep the latest reply.
 */
package com.bratanor.citycon.community.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.citycon.community.R
import com.bratanor.calveLin.repositories.CalveLinUserRepository
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.model.User

@SuppressLint("StaticFieldLeak")
class BecomeOneOfUsViewModel(private val application: Application) : CommunityFormViewModel(application) {

    /* false if the last check reported a problem with the phone number, true otherwise */
    var phoneAvailable: Boolean = true

    /* false if the last check reported a problem with the email address, true otherwise */
    var emailAvailable: Boolean = true

    /**
     * Fetched at construction from the application context; only checkEmailAndPhoneNumber uses it.
     */
    val userRepository = CalveLinUserRepository.getInstance(application.applicationContext)

    /**
     * Starts as an empty User for the form to fill; checkEmailAndPhoneNumber reads its
     * emailAddress and phoneNumber with !!, so both must be set first or a NullPointerException is
     * thrown.
     */
    val user: MutableLiveData<CommunityUserI> by lazy {
        MutableLiveData<CommunityUserI>().apply {
            value = User()
        }
    }
    private val phoneNumberExists: MutableLiveData<ArchitectureEvent<Boolean>> = MutableLiveData()
    private val phoneNumberInvalid: MutableLiveData<ArchitectureEvent<Boolean>> = MutableLiveData()
    private val emailExists: MutableLiveData<ArchitectureEvent<Boolean>> = MutableLiveData()
    private val emailInvalid: MutableLiveData<ArchitectureEvent<Boolean>> = MutableLiveData()
    val showProgressBar: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            value = false
        }
    }

    private val genericError: MutableLiveData<ArchitectureEvent<Int>> = MutableLiveData()

    private val phoneEmailCheckPassed: MutableLiveData<ArchitectureEvent<Boolean>> = MutableLiveData()

    private val profileUpdateRequired: MutableLiveData<ArchitectureEvent<Boolean>> = MutableLiveData()

    /**
     * Each event stream except genericError starts with a false payload, so an observer attached
     * before any check gets a value meaning no problem.
     */
    init {
        emailExists.value = ArchitectureEvent(false)
        phoneNumberExists.value = ArchitectureEvent(false)
        emailInvalid.value = ArchitectureEvent(false)
        phoneNumberInvalid.value = ArchitectureEvent(false)
        phoneEmailCheckPassed.value = ArchitectureEvent(false)
        profileUpdateRequired.value = ArchitectureEvent(false)
    }

    /**
     * Must run on the main thread, since every value here is set with LiveData.value rather than
     * postValue.
     */
    fun checkEmailAndPhoneNumber() {
        showProgressBar.value = true
        /* using the repository to check availability of the email address and phone number */

        val errorListener = Response.ErrorListener { volleyError: VolleyError ->
            val apiErrorMessage = ErrorHandler.toGenericApiError(volleyError, R.string.common_community_error_sign_up)
            val responseMessage = apiErrorMessage.responseMessage
            // Example: 409 with a message containing "Phone" sets phoneAvailable false and posts
            // phoneNumberExists. If the message names both, both flags go false but only the phone
            // event is posted. If it names neither, no event is posted.
            when (apiErrorMessage.statusCode) {
                409 -> {
                    phoneAvailable = !responseMessage.contains("Phone")
                    emailAvailable = !responseMessage.contains("Email")
                    if (!phoneAvailable) {
                        phoneNumberExists.value = ArchitectureEvent(true)
                    } else if (!emailAvailable) {
                        emailExists.value = ArchitectureEvent(true)
                    }
                }
                // Same test as 409, but posts the invalid events instead of the exists events.
                400 -> {
                    phoneAvailable = !responseMessage.contains("Phone")
                    emailAvailable = !responseMessage.contains("Email")
                    if (!phoneAvailable) {
                        phoneNumberInvalid.value = ArchitectureEvent(true)
                    } else if (!emailAvailable) {
                        emailInvalid.value = ArchitectureEvent(true)
                    }
                }
                // Leaves both availability flags as they were.
                412 -> profileUpdateRequired.value = ArchitectureEvent(true)
                else -> genericError.value = ArchitectureEvent(apiErrorMessage.errorMessagesId)
            }
            // Runs after every branch, so the progress bar is hidden for all error codes.
            showProgressBar.value = false
        }

        userRepository.checkEmailAndPhoneNumber(
                user.value!!.emailAddress!!,
                user.value!!.phoneNumber!!,
                object : Response.Listener<String> {
                    override fun onResponse(successMessage: String?) {
                        // A successful check clears any problem reported by an earlier one.
                        phoneAvailable = true
                        emailAvailable = true
                        // Posted only after both flags are reset, so an observer reading them on
                        // this event sees true.
                        phoneEmailCheckPassed.value = ArchitectureEvent(true)
                        showProgressBar.value = false
                    }
                },
                errorListener
        )
    }


    /**
     * These getters return the streams as read-only LiveData, so only this view model can post to
     * them.
     */
    fun getEmailExists(): LiveData<ArchitectureEvent<Boolean>> {
        return emailExists
    }

    fun getEmailInvalid(): LiveData<ArchitectureEvent<Boolean>> {
        return emailInvalid
    }

    fun getGenericError(): LiveData<ArchitectureEvent<Int>> {
        return genericError
    }

    fun getPhoneEmailCheckPassed(): LiveData<ArchitectureEvent<Boolean>> {
        return phoneEmailCheckPassed
    }

    fun getPhoneNumberExists(): LiveData<ArchitectureEvent<Boolean>> {
        return phoneNumberExists
    }

    fun getPhoneNumberInvalid(): LiveData<ArchitectureEvent<Boolean>> {
        return phoneNumberInvalid
    }

    fun getProfileUpdateRequired(): LiveData<ArchitectureEvent<Boolean>> {
        return profileUpdateRequired
    }
}
