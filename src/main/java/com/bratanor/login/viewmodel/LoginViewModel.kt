/*
 * Runs a two-step phone login: first request a verification for the phone number, then submit the
 * PIN with it. Each network failure becomes a one-shot ArchitectureEvent on its own LiveData,
 * picked by HTTP status and by matching substrings of the server message. After the PIN succeeds,
 * the user is saved and fetched through handler objects that receive this view model and call back
 * into its internal methods. A loyalty-terms-not-approved error parks its retry action in
 * pendingActions until termsApproved() is called. buttonEnabled is switched off while a request
 * runs and back on when it ends or fails.
 */
package com.bratanor.login.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.Response
import com.google.common.base.Strings
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.constants.TERMS_NOT_APPROVED_REQUEST_CODE
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.LoyaltyTermNotApprovedError
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.user.CommonUserProxy
import com.bratanor.user.DefaultCommonUserProxy
import com.bratanor.user.helper.CommonUserHelper
import com.bratanor.user.helper.LoyaltyErrorHandler
import com.bratanor.user.interfaces.CommonUserI
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.model.User
import com.bratanor.user.model.VerificationDto
import com.bratanor.user.repositories.UserRepository
import java.net.HttpURLConnection
import login.callbacks.LoginResponseHandler
import login.callbacks.LoginSuccessAction
import login.callbacks.LoginErrorHandler
import login.callbacks.VerificationErrorHandler

/**
 * The only context kept as a field is the Application; the Activity is only passed through to
 * handlers.
 */
@SuppressLint("StaticFieldLeak")
class LoginViewModel(application: Application) : FormViewModel(application) {

    private val context: Application = application
    /**
     * The helper in init is built from this value at construction, so reassigning the proxy later
     * does not change commonUserHelper.
     */
    internal var commonUserProxy: CommonUserProxy<in CommonUserI> = DefaultCommonUserProxy.getInstance(application.applicationContext).commonUserProxy

    /**
     * The repository is fetched on first use of userRepository, not when the view model is
     * created.
     */
    private val repositoryLazy: Lazy<UserRepository> = lazy { UserRepository.getInstance(context.applicationContext) }

    private var commonUserHelper: CommonUserHelper

    val userRepository: UserRepository
        get() = repositoryLazy.value

    // Actions to resume once the loyalty terms have been approved
    private val pendingActions = LinkedHashMap<Int, () -> Unit>()

    /**
     * Created on first access with the value true, so the button starts enabled.
     */
    private val buttonEnabledLazy = lazy(TrueLiveDataFactory)

    private val loginNoAccountErrorData = MutableLiveData<ArchitectureEvent<Boolean>>()
    private val tooManyRequestsErrorData = MutableLiveData<ArchitectureEvent<Boolean>>()
    private val loginForbiddenErrorData = MutableLiveData<ArchitectureEvent<Boolean>>()
    /**
     * Carries the errorMessagesId from the API error, not a Boolean flag like the other error
     * streams.
     */
    private val genericErrorData = MediatorLiveData<ArchitectureEvent<Int>>()
    /**
     * Typed as MutableLiveData and exposed read-only through termsNotApproved.
     */
    private val termsNotApprovedData: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()

    /**
     * Both fields are created on first access and hold no value until set.
     */
    private val phoneNumberLazy = lazy(MutableLiveDataFactory.phoneNumberFactory)
    private val pinCodeLazy = lazy(MutableLiveDataFactory.pinCodeFactory)

    /**
     * These two are internal so other code in the module can post them; the public getters expose
     * them read-only.
     */
    internal val notPersonnelErrorData = MutableLiveData<ArchitectureEvent<Boolean>>()
    internal val personnelNoTermsAcceptedData = MutableLiveData<ArchitectureEvent<Boolean>>()
    private val loginRequestPassedData = MutableLiveData<ArchitectureEvent<Boolean>>()
    private val verificationErrorData = MutableLiveData<ArchitectureEvent<Boolean>>()

    /**
     * Stays null until setUserType is called and is passed unchanged to every login handler.
     */
    internal var userType: CommonUserInterface.UserType? = null
    val buttonEnabled: MutableLiveData<Boolean>
        get() = buttonEnabledLazy.value

    val genericError: LiveData<ArchitectureEvent<Int>>
        get() = genericErrorData

    val termsNotApproved: LiveData<ArchitectureEvent<Boolean>>
        get() = termsNotApprovedData

    val loginNoAccountError: LiveData<ArchitectureEvent<Boolean>>
        get() = loginNoAccountErrorData

    val tooManyRequestsError: LiveData<ArchitectureEvent<Boolean>>
        get() = tooManyRequestsErrorData

    val loginForbiddenError: LiveData<ArchitectureEvent<Boolean>>
        get() = loginForbiddenErrorData

    val phoneNumber: MutableLiveData<String>
        get() = phoneNumberLazy.value

    val pinCode: MutableLiveData<String>
        get() = pinCodeLazy.value

    init {
        commonUserHelper = CommonUserHelper(context.applicationContext, commonUserProxy)
    }



    val notPersonnelError: LiveData<ArchitectureEvent<Boolean>>
        get() = notPersonnelErrorData

    /**
     * The four strings are substrings looked for in the error response message. A 400 whose
     * message contains both a no-account string and the too-many-requests string emits only
     * loginNoAccountError, because that branch is checked first. A 400 or 403 that matches none of
     * the strings emits no event; the button is still re-enabled.
     */
    fun sendLoginRequest(loginRequestErrorResponse: String,
                         loginNotVerifiedErrorResponse: String,
                         tooManyRequestsResponse: String,
                         loginForbiddenErrorResponse: String) {

        buttonEnabled.value = false
        // A null phone number is sent as an empty string.
        userRepository.loginVerificationRequest(phoneNumber.value.orEmpty(), {
            buttonEnabled.value = true
            loginRequestPassedData.value = ArchitectureEvent(true)
        }, Response.ErrorListener { error ->
            buttonEnabled.value = true

            val apiError = ErrorHandler.toGenericApiError(error)
            val message = apiError.responseMessage

            when (apiError.statusCode) {
                HttpURLConnection.HTTP_BAD_REQUEST -> {
                    when {
                        message.contains(loginRequestErrorResponse) ||
                                message.contains(loginNotVerifiedErrorResponse) ->
                                    loginNoAccountErrorData.value = ArchitectureEvent(true)

                        message.contains(tooManyRequestsResponse) ->
                            tooManyRequestsErrorData.value = ArchitectureEvent(true)
                    }
                }
                // Any status other than 400 and 403 falls to the generic error.
                HttpURLConnection.HTTP_FORBIDDEN -> {
                    if (message.contains(loginForbiddenErrorResponse))
                        loginForbiddenErrorData.value = ArchitectureEvent(true)
                }

                else -> genericErrorData.value = ArchitectureEvent(apiError.errorMessagesId)
            }
        })
    }

    val personnelNoTermsAccepted: LiveData<ArchitectureEvent<Boolean>>
        get() = personnelNoTermsAcceptedData

    val loginRequestPassed: LiveData<ArchitectureEvent<Boolean>>
        get() = loginRequestPassedData

    val verificationError: LiveData<ArchitectureEvent<Boolean>>
        get() = verificationErrorData

    /**
     * If the PIN or phone is null or empty, this returns before disabling the button, and nothing
     * is emitted.
     */
    fun sendVerification(verificationFailedResponse: String,
                         shoppingCenter: ShoppingCenter, activity: Activity) {

        if (Strings.isNullOrEmpty(pinCode.value) || Strings.isNullOrEmpty(phoneNumber.value))
            return

        buttonEnabled.value = false

        // The non-null assertions depend on the emptiness check above. The success path does not
        // re-enable the button here.
        userRepository.loginValidateVerificationPinCode(phoneNumber.value!!, pinCode.value!!,
                { loginUserDTO ->

                    onVerificationSuccess(loginUserDTO, shoppingCenter, activity, userType)

                }, Response.ErrorListener { error ->
            buttonEnabled.value = true

            // The verification-failed message check applies to any status code.
            val apiError = ErrorHandler.toGenericApiError(error)

            when {
                apiError.responseMessage.contains(verificationFailedResponse) ->
                    verificationErrorData.value = ArchitectureEvent(true)

                else -> genericErrorData.value = ArchitectureEvent(apiError.errorMessagesId)
            }
        })
    }

    internal fun onVerificationSuccess(loginUserDTO: VerificationDto, shoppingCenter: ShoppingCenter,
                                      activity: Activity, userType: CommonUserInterface.UserType?) {
        // The user is saved before it is fetched, so the save happens even if the fetch fails.
        userRepository.save(loginUserDTO.user)
        userRepository.fetchUser(loginUserDTO.user,
                LoginResponseHandler(this, shoppingCenter, userType, loginUserDTO, activity),
                VerificationErrorHandler(this, loginUserDTO, shoppingCenter, activity, userType))
    }

    internal fun updateAPIOfSuccessfulLogin(user: User, statusCode: Int, activity: Activity,
                                            userType: CommonUserInterface.UserType?) {
        // The success and error handlers both get this view model, the status code and the user
        // type.
        commonUserHelper.updateAPIOfSuccessfulLogin(user,
                LoginSuccessAction(this, user, activity, statusCode, userType),
                LoginErrorHandler(this, user, statusCode, activity, userType))
    }

    /**
     * Terms-not-approved errors keep the button disabled and ask for approval; all other errors
     * re-enable it and emit the generic error.
     */
    internal fun handleApiErrorEntity(entity: ApiErrorEntity, action: (() -> Unit)?) {
        if (entity is LoyaltyTermNotApprovedError) {
            // Kept so it can be retried from termsApproved()
            if (action != null)
                // There is a single fixed key, so a newer pending action replaces an older one. A
                // null action stores nothing, but the terms event is still emitted.
                pendingActions[TERMS_NOT_APPROVED_REQUEST_CODE] = action
            termsNotApprovedData.value = ArchitectureEvent(true)
        } else {
            buttonEnabled.value = true
            genericErrorData.value = ArchitectureEvent(entity.errorMessagesId)
        }
    }

    fun setCountryCode(countryCode: String) {
        // The country code is written only into an empty field, so a number the user has typed is
        // kept.
        if (phoneNumber.value == null || phoneNumber.value!!.isEmpty())
            phoneNumber.value = countryCode
    }

    fun setUserType(forPersonnel: Boolean) {
        // true selects INTRANET and false selects COMMUNITY.
        userType = if (forPersonnel)
            CommonUserInterface.UserType.INTRANET
        else
            CommonUserInterface.UserType.COMMUNITY
    }

    fun termsApproved() {
        // Hands over the whole pending map; what is run, and when, is decided by
        // LoyaltyErrorHandler.
        LoyaltyErrorHandler.termsApproved(pendingActions)
    }

    private class MutableLiveDataFactory(private val kind: Int) : () -> MutableLiveData<String> {

        /**
         * Kinds 0 and 1 both produce an empty MutableLiveData, and any other kind throws. Only the
         * two companion instances below are ever created.
         */
        override fun invoke(): MutableLiveData<String> = when (kind) {
            0 -> MutableLiveData()
            1 -> MutableLiveData()
            else -> throw NullPointerException()
        }

        companion object {
            val phoneNumberFactory = MutableLiveDataFactory(0)
            val pinCodeFactory = MutableLiveDataFactory(1)
        }
    }

    private object TrueLiveDataFactory : () -> MutableLiveData<Boolean> {

        /**
         * This factory is what makes buttonEnabled start as true.
         */
        override fun invoke() = MutableLiveData<Boolean>().apply { value = true }

    }

}
