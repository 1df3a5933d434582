package com.bratanor.calveLin.data

import android.content.Context

import com.android.volley.Request
import com.android.volley.Response
import com.bratanor.calveLin.helper.PhoneNumberVerificationRequest
import com.bratanor.calveLin.mappers.PhoneNumberVerificationRequestMapper
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.bratanor_network.api.request.GenericPostRequest
import com.bratanor.hyperinutils.helpers.PhoneNumberValidator
import com.bratanor.user.model.User
import com.bratanor.user.model.UserDto

import java.util.LinkedHashMap

/**
 * Common community webservice.
 *
 * @property context
 */

class CalveLinWebservice(private val context: Context) {
    /**
     * URL builder for the common community endpoints.
     */

    private val url by lazy {
        // Lazy so the singleton URL builder is only fetched when a request is made.
        CalveLinBratanorURL.getInstance(this.context.applicationContext)
    }

    /**
     * DataLoader used to download or send data to the server
     */
    private val dataLoader by lazy {
        BratanorDataLoader.getInstance(this.context.applicationContext)
    }

    /**
     * Check the email address and phone number
     */
    fun checkEmailAndPhoneNumber(emailAddress: String, phoneNumber: String, successListener: Response.Listener<String>, errorListener: Response.ErrorListener) {
        val endPoint = this.url.communityEmailCheck()

        // Insertion order is preserved, so emailAddress is posted before phoneNumber.
        val map = LinkedHashMap<String, String>()
        map["emailAddress"] = emailAddress

        // The phone number is normalised before sending, so the server sees the formatted value
        // rather than raw user input.
        val formattedPhoneNumber: String = PhoneNumberValidator.getFormattedPhoneNumber(phoneNumber)
        map["phoneNumber"] = formattedPhoneNumber

        val request = GenericPostRequest(endPoint, map,successListener, errorListener)

        this.dataLoader.post(request)
    }

    /**
     * Send an phone number verification request.
     *
     * @param phoneNumber The phone number
     * @param newPhoneNumber The new phone number to use
     * @param successListener The response listener which is executed when a response is recorded
     * @param errorListener The error listener which is executed when the response has failed
     */
    fun sendPhoneVerificationCodeRequest(phoneNumber: String, newPhoneNumber: String, successListener: Response.Listener<String>, errorListener: Response.ErrorListener) {

        val endPoint = this.url.phoneVerificationRequest()
        // Carries both the current and the new number, so the code can be sent to a changed
        // number.
        val phoneNumberVerification = PhoneNumberVerificationRequest.Builder()
                .phoneNumber(phoneNumber)
                .newPhoneNumber(newPhoneNumber)
                .build()

        // The builder's fields are flattened to form parameters for the POST.
        val params: Map<String, String> = PhoneNumberVerificationRequestMapper().mapBean(phoneNumberVerification)
        this.dataLoader.post(GenericPostRequest(endPoint, params, successListener, errorListener))
    }

    /**
     * Send a phone number verification (code)
     *
     * @param pinCode The pin code to validate
     * @param phoneNumber The user his phone number
     * @param successListener The response listener which is executed when a response is recorded
     * @param errorListener The error listener which is executed when the response has failed
     */
    fun sendPhoneVerificationRequest(pinCode: String, phoneNumber: String,
                                     successListener: (UserDto) -> Unit,
                                     errorListener: Response.ErrorListener) {

        val endPoint = this.url.phoneVerification()
        val phoneNumberVerification = PhoneNumberVerificationRequest.Builder()
                .phoneNumber(phoneNumber)
                .pinCode(pinCode)
                .build()

        // The same request type as the code request, but with the pin code in place of a new
        // number.
        val body: Map<String, String> = PhoneNumberVerificationRequestMapper().mapBean(phoneNumberVerification)

        // Unlike the form posts above, this sends a JSON body and parses the reply as UserDto.
        BratanorDataLoader.Builder<UserDto, Any>(this.dataLoader)
                .methodType(Request.Method.POST)
                .serializationType(BratanorDataLoader.Builder.SerializationType.JSON)
                .url(endPoint)
                .bodyParams(body)
                .response(UserDto::class.java, Response.Listener {
                    // Adapts the Volley listener to the Kotlin function type the caller supplied.
                    successListener(it)
                })
                .errorListener(errorListener)
                .request()
    }

    /**
     * Sign up.
     */
    fun signUp(userParams: Map<String, List<String>>,
                        successListener: Response.Listener<User>,
                        errorListener: Response.ErrorListener) {
        val endPoint = this.url.communityRegistration()

        // Each key maps to a list of values, so the body goes through gsonBodyParams instead of
        // flat string params; the caller receives only the User inside the returned UserDto.
        BratanorDataLoader.Builder<UserDto, Any>(this.dataLoader)
                .methodType(Request.Method.POST)
                .serializationType(BratanorDataLoader.Builder.SerializationType.JSON)
                .url(endPoint)
                .gsonBodyParams(userParams)
                .response(UserDto::class.java, Response.Listener { response: UserDto ->
                    successListener.onResponse(response.user)
                })
                .errorListener(errorListener)
                .request()
    }
}
