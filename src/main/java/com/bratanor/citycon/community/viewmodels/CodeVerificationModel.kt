/*
 * Drives a pin-code verification screen. sendVerificationRequest asks the repository to send a
 * code for the stored user's email, and sendVerification submits the entered pinCode together with
 * that user's email and phone number. Both calls disable buttonEnabled first and turn it back on
 * when the request fails. A failure whose message contains the caller's marker text becomes a
 * false event on codeIsValid or verificationRequestSent, and any other failure goes to
 * genericError as a message resource id. A valid code leads to onVerificationSuccess and then
 * CommunityHelper, while descriptionPhoneNumber tracks the repository's user and fills its phone
 * number into a string resource.
 */
package com.bratanor.citycon.community.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.membership.LoggedInSaveAction
import app.membership.LoginFailureHandler
import app.membership.VerificationSentHandler
import app.membership.VerificationSentHolder
import com.android.volley.Response
import com.google.common.base.Strings
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.helpers.CommunityHelper
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import java.util.Date

@SuppressLint("StaticFieldLeak")
class CodeVerificationModel(application: Application) : CommunityFormViewModel(application) {
    internal val application: Application
    val preferences: AppPreferences
    private val communityHelper: CommunityHelper
    val communityProxy: CommunityProxy
    /**
     * The repository is obtained on the first read of userRepository, and the init block reads it
     * when wiring descriptionPhoneNumber, so it is in fact obtained during construction.
     */
    private val userRepositoryLazy: Lazy<UserRepository>
    val userRepository: UserRepository
        get() = userRepositoryLazy.value

    private val _codeIsValid: MutableLiveData<ArchitectureEvent<Boolean>>
    val codeIsValid: MutableLiveData<ArchitectureEvent<Boolean>>
        get() = _codeIsValid
    private val pinCodeLazy: Lazy<MutableLiveData<String>>
    val pinCode: MutableLiveData<String>
        get() = this.pinCodeLazy.value
    /**
     * Kept as a MediatorLiveData but exposed as MutableLiveData; its events carry string resource
     * ids, not text.
     */
    private val _genericError: MediatorLiveData<ArchitectureEvent<Int>>
    val genericError: MutableLiveData<ArchitectureEvent<Int>>
        get() = _genericError
    private val _verificationRequestSent: MutableLiveData<ArchitectureEvent<Boolean>>
    val verificationRequestSent: MutableLiveData<ArchitectureEvent<Boolean>>
        get() = _verificationRequestSent
    private val buttonEnabledLazy: Lazy<MutableLiveData<Boolean>>
    val buttonEnabled: MutableLiveData<Boolean>
        get() = this.buttonEnabledLazy.value
    val descriptionPhoneNumber: MediatorLiveData<String>

    fun sendVerification(verificationFailedResponse: String) {
        // A null or empty pin does nothing: no request is sent, no event is posted and the button
        // keeps its state.
        if (!Strings.isNullOrEmpty(this.pinCode.getValue())) {
            // Stays disabled until a failure re-enables it; a successful verification leaves it
            // disabled unless the later fetchUser call fails.
            this.buttonEnabled.setValue(java.lang.Boolean.valueOf(false))
            val errorListener = Response.ErrorListener { error ->
                val apiError = ErrorHandler.toGenericApiError(error)
                this@CodeVerificationModel.buttonEnabled.setValue(java.lang.Boolean.valueOf(true))
                // This is a plain substring test, so any server message containing the caller's
                // text counts as a wrong code.
                if (apiError.responseMessage.contains(verificationFailedResponse)) {
                    this@CodeVerificationModel._codeIsValid.setValue(ArchitectureEvent(java.lang.Boolean.valueOf(false)))
                } else {
                    this@CodeVerificationModel._genericError.setValue(ArchitectureEvent(apiError.errorMessagesId))
                }
            }
            this.userRepository.getUser { user: User ->
                val repository = this@CodeVerificationModel.userRepository
                var emailAddress: String? = user.emailAddress
                // str first serves as the empty default for email and phone and then holds the
                // pin; for example, a null email, phone "123" and pin "4567" send ("", "123",
                // "4567").
                var str = ""
                if (emailAddress == null) {
                    emailAddress = str
                }
                var phoneNumber: String? = user.phoneNumber
                if (phoneNumber == null) {
                    phoneNumber = str
                }
                // The pin is read again when the callback runs instead of reusing the value
                // checked above, and a null value sends an empty string.
                val value: String? = this@CodeVerificationModel.pinCode.getValue()
                if (value != null) {
                    str = value
                }
                repository.registrationValidateVerificationPinCode(
                    emailAddress, phoneNumber, str,
                    { verifiedUser: User -> onVerificationSuccess(verifiedUser) },
                    errorListener
                )
            }
        }
    }

    fun sendVerificationRequest(tooManyRequestsResponse: String) {
        this.buttonEnabled.setValue(java.lang.Boolean.valueOf(false))
        val errorListener = Response.ErrorListener { error ->
            this@CodeVerificationModel.buttonEnabled.setValue(java.lang.Boolean.valueOf(true))
            val apiError = ErrorHandler.toGenericApiError(error)
            // Both the 400 status and the message match are required; for example, a 429 carrying
            // the same text goes to genericError instead.
            if (apiError.statusCode == 400 && apiError.responseMessage
                    .contains(tooManyRequestsResponse)
            ) {
                this@CodeVerificationModel._verificationRequestSent.setValue(
                    ArchitectureEvent(
                        java.lang.Boolean.valueOf(
                            false
                        )
                    )
                )
            } else {
                this@CodeVerificationModel._genericError.setValue(ArchitectureEvent(apiError.errorMessagesId))
            }
        }
        // A null email is sent as "", and success is handled by a VerificationSentHandler that
        // holds this model.
        this.userRepository.getUser { user: User ->
            this@CodeVerificationModel.userRepository
                .registrationVerificationRequest(
                    user.emailAddress ?: "",
                    VerificationSentHandler(object : VerificationSentHolder { override val model = this@CodeVerificationModel }),
                    errorListener
                )
        }
    }

    // Stores the verified user locally, then refreshes it from the server before reporting the login.
    private fun onVerificationSuccess(user: User) {
        // The join date is stamped with the device's current time before the first local save.
        user.joinedDate = Date()
        this.userRepository.save(user)
        // If the refetch fails, the button is re-enabled and the generic error is shown; the
        // locally saved user stays as saved above.
        this.userRepository.fetchUser(
            user,
            { fetchedUser: User -> updateAPIOfSuccessfulLogin(fetchedUser) },
            { apiError ->
                this@CodeVerificationModel.buttonEnabled.setValue(java.lang.Boolean.valueOf(true))
                this@CodeVerificationModel._genericError.setValue(ArchitectureEvent(apiError.errorMessagesId))
            }
        )
    }

    /**
     * A successful login update saves the member logged in and starts the device registration; a
     * failed one saves them logged out and shows the error.
     */
    private fun updateAPIOfSuccessfulLogin(user: User) {
        this.communityHelper.updateAPIOfSuccessfulLogin(user, LoggedInSaveAction(this, user), LoginFailureHandler(this, user))
    }

    /**
     * The userRepositoryLazy initializer reads the application field, so that field is assigned
     * before the first userRepository access in the addSource call below.
     */
    init {
        this.pinCodeLazy = lazy { MutableLiveData<String>() }
        // The button starts enabled, so the first tap is accepted.
        this.buttonEnabledLazy = lazy { MutableLiveData<Boolean>().apply { value = true } }
        this.application = application
        this.preferences = AppPreferences.getInstance(application.getApplicationContext())
        this.communityHelper = CommunityHelper(application)
        this.communityProxy = CommunityProxy.getInstance(application.getApplicationContext())
        this.userRepositoryLazy = lazy {
            UserRepository.getInstance(this@CodeVerificationModel.application.getApplicationContext())
        }
        this._codeIsValid = MutableLiveData()
        this._genericError = MediatorLiveData()
        this._verificationRequestSent = MutableLiveData()
        this.descriptionPhoneNumber = MediatorLiveData()
        // A MediatorLiveData only observes its sources while it has an active observer itself, so
        // the text updates only while the screen observes descriptionPhoneNumber.
        this.descriptionPhoneNumber.addSource(
            this.userRepository.user,
            object : Observer<User?> {
                override fun onChanged(user: User?) {
                    val descriptionPhoneNumber = this@CodeVerificationModel.descriptionPhoneNumber
                    val resources = this@CodeVerificationModel.application.getResources()
                    val phoneNumber = user?.phoneNumber ?: ""
                    // Replaces every "%@" with the number; a null user or phone number gives "",
                    // so "Code sent to %@" becomes "Code sent to ".
                    descriptionPhoneNumber.setValue(
                        resources.getString(R.string.introduce_id).replace("%@", phoneNumber)
                    )
                }
            }
        )
    }
}
