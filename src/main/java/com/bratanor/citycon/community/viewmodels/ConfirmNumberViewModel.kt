/*
 * Backs the sign-up confirmation step for the user held in the form's user LiveData.
 * checkPhoneNumber asks CalveLinUserRepository whether that user's email and phone are acceptable,
 * and signUp submits a mapped version of the user, then saves the server's reply locally. Results
 * leave as ArchitectureEvent LiveData: phoneCheckPassed and registrationFinished on success,
 * phoneNumberInvalid or phoneNumberExists for 400 or 409 replies that mention the phone, and
 * genericError with a message resource id otherwise. The init block seeds the four flag streams
 * with false, and login and openMoreInfo start activities from the application context.
 */
package com.bratanor.citycon.community.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.CityconReadMoreActivity
import com.bratanor.citycon.community.mappers.CommunityUserMapper
import com.bratanor.calveLin.repositories.CalveLinUserRepository
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.helpers.BirthDateValidator
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.login.activity.CityconLoginView
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.model.Gender
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import java.net.HttpURLConnection
import java.util.Date

@SuppressLint("StaticFieldLeak")
class ConfirmNumberViewModel(application: Application) : CommunityFormViewModel(application) {

    private val application: Application
    /**
     * Both flags start true and are reset from the error text of each 400 or 409 phone check.
     */
    private var phoneAvailable = true
    private var emailValid = true

    private val userRepository: UserRepository
    private val commonUserRepository: CalveLinUserRepository

    /**
     * Seeded with an empty User, so user.value is non-null from the start; checkPhoneNumber still
     * needs its email and phone to be set, or the !! calls there throw.
     */
    private val userLazy = lazy { MutableLiveData<CommunityUserI>().apply { value = User() } }

    val user: MutableLiveData<CommunityUserI>
        get() = userLazy.value
    private val _phoneNumberExists: MutableLiveData<ArchitectureEvent<Boolean>>
    val phoneNumberExists: LiveData<ArchitectureEvent<Boolean>>
        get() = _phoneNumberExists
    private val _phoneNumberInvalid: MutableLiveData<ArchitectureEvent<Boolean>>
    val phoneNumberInvalid: LiveData<ArchitectureEvent<Boolean>>
        get() = _phoneNumberInvalid
    private val buttonEnabledLazy = lazy { MutableLiveData<Boolean>().apply { value = true } }


    val buttonEnabled: MutableLiveData<Boolean>
        get() = buttonEnabledLazy.value

    private val _phoneCheckPassed: MutableLiveData<ArchitectureEvent<Boolean>>
    val phoneCheckPassed: LiveData<ArchitectureEvent<Boolean>>
        get() = _phoneCheckPassed
    private val _registrationFinished: MutableLiveData<ArchitectureEvent<Boolean>>
    val registrationFinished: LiveData<ArchitectureEvent<Boolean>>
        get() = _registrationFinished

    private val _genericError = MutableLiveData<ArchitectureEvent<Int>>()
    val genericError: LiveData<ArchitectureEvent<Int>>
        get() = _genericError

    fun checkPhoneNumber() {
        // A success only posts phoneCheckPassed and does not re-enable the button; only the error
        // path below turns it back on.
        buttonEnabled.setValue(false)

        val errorListener = Response.ErrorListener { error: VolleyError? ->
            buttonEnabled.value = true

            // The sign-up error string is the fallback message id passed to the converter.
            val apiError =
                ErrorHandler.toGenericApiError(
                    error!!,
                    R.string.common_community_error_sign_up
                )
            val responseMessage = apiError.responseMessage

            when (apiError.statusCode) {
                HttpURLConnection.HTTP_BAD_REQUEST -> {
                    // The match is case-sensitive; for example, a message naming only "Email" sets
                    // emailValid to false but posts no event.
                    phoneAvailable = !responseMessage.contains("Phone")
                    emailValid = !responseMessage.contains("Email")

                    if (!phoneAvailable) {
                        _phoneNumberInvalid.value = ArchitectureEvent(true)
                    }
                }
                // Parsed the same way as a 400, but a phone problem here means the number is
                // already taken.
                HttpURLConnection.HTTP_CONFLICT -> {
                    phoneAvailable = !responseMessage.contains("Phone")
                    emailValid = !responseMessage.contains("Email")

                    if (!phoneAvailable) {
                        _phoneNumberExists.setValue(ArchitectureEvent(true))
                    }
                }
                else -> {
                    // Every other status, including failures that are not HTTP errors, is shown as
                    // a generic message.
                    _genericError.value = ArchitectureEvent(apiError.errorMessagesId)
                }
            }
        }

        commonUserRepository.checkEmailAndPhoneNumber(
            user.value!!.emailAddress!!,
            user.value!!.phoneNumber!!,
            Response.Listener<String> { _phoneCheckPassed.value = ArchitectureEvent(true) },
            errorListener
        )
    }

    fun signUp(birthDateValidator: BirthDateValidator) {
        val userToSave = user.value!!.userCopy()

        // The date and gender are converted on userToSave before it is mapped to the request bean.
        val formatedDate = birthDateValidator.getFormattedBirthDate(userToSave.dateOfBirth)
        userToSave.dateOfBirth = formatedDate
        userToSave.gender = Gender.getGenderBack(userToSave.gender, application)

        val successListener =
            Response.Listener<User> { response ->
                buttonEnabled.setValue(true)
                // The join date is stamped locally with the current time before the server's user
                // is saved.
                response.joinedDate = Date()
                userRepository.save(response as User)

                _registrationFinished.setValue(ArchitectureEvent(true))
            }

        // On failure the button is re-enabled and only a generic message is shown; no
        // field-specific event is posted.
        val errorListener = Response.ErrorListener { error: VolleyError? ->
            buttonEnabled.setValue(true)

            val apiError = ErrorHandler.toGenericApiError(
                error!!,
                R.string.common_community_error_sign_up
            )

            _genericError.setValue(ArchitectureEvent(apiError.errorMessagesId))
        }

        commonUserRepository.signUp(
            CommunityUserMapper().mapBean(userToSave),
            successListener,
            errorListener
        )
    }

    init {
        val communityProxy =
            CommunityProxy.getInstance(application)

        this.application = application

        userRepository =
            UserRepository.getInstance(application.applicationContext)
        commonUserRepository =
            CalveLinUserRepository.getInstance(application.applicationContext)


        _phoneNumberExists = MutableLiveData()
        _phoneNumberInvalid = MutableLiveData()

        _phoneCheckPassed = MutableLiveData()

        _registrationFinished = MutableLiveData()

        // Each flag stream starts with a false event, so observers receive a value as soon as they
        // subscribe.
        _phoneNumberExists.setValue(ArchitectureEvent(false))
        _phoneNumberInvalid.setValue(ArchitectureEvent(false))

        _phoneCheckPassed.setValue(ArchitectureEvent(false))

        _registrationFinished.setValue(ArchitectureEvent(false))
    }

    /**
     * The phone number belongs to an account already: opens the login with it.
     */
    fun login() {
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK, since
        // there is no calling activity task.
        application.startActivity(Intent(application, CityconLoginView::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openMoreInfo() {
        // Uses the same new-task flag, for the same reason as login.
        application.startActivity(Intent(application, CityconReadMoreActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
