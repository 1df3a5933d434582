/*
 * Sends the user-account requests: each method builds an endpoint URL from the shared
 * CommonUserBratanorURL, turns its input into body params with a mapper, and hands the request to
 * the shared BratanorDataLoader. Both collaborators are fetched lazily through getUrl and
 * getDataLoader on first use. The login and registration helpers only assemble a
 * VerificationRequest and delegate. Pin validation goes through requestVerification, which returns
 * a parsed VerificationDto, and code requests go through requestVerificationCode, which returns
 * the raw response string. Results and failures reach the caller through the listeners it passes,
 * except in detachToken, which only logs.
 */
package com.bratanor.user.data

import android.content.Context
import android.util.Log

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.bratanor_network.api.request.GenericPostRequest
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.interfaces.CommonUserI
import com.bratanor.user.mappers.EditUserMapper
import com.bratanor.user.mappers.UserRequestMapper
import com.bratanor.user.mappers.VerificationRequestMapper
import com.bratanor.user.model.GetUserDto
import com.bratanor.user.model.User
import com.bratanor.user.model.UserDto
import com.bratanor.user.model.VerificationDto
import com.bratanor.user.request.VerificationRequest

class CommonUserWebservice(private val context: Context) {

    /**
     * Both lazies pass the application context, so a singleton created here keeps the application
     * context rather than the context given to this class; nothing is built until the first
     * request.
     */
    private val urlLazy: Lazy<CommonUserBratanorURL> = lazy { CommonUserBratanorURL.getInstance(context.applicationContext) }
    private val dataLoaderLazy: Lazy<BratanorDataLoader> = lazy { BratanorDataLoader.getInstance(context.applicationContext) }

    fun requestVerification(
        request: VerificationRequest,
        responseListener: (VerificationDto) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        // The reply is parsed as VerificationDto and passed to responseListener; errors go
        // straight to the caller's errorListener.
        val url = getUrl().verification()
        val params = VerificationRequestMapper().mapBean(request)
        BratanorDataLoader.Builder<VerificationDto, Any>(
            getDataLoader(),
            1,
            url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON,
            bodyParams = params
        )
            .response(VerificationDto::class.java, Response.Listener { responseListener(it) })
            .errorListener(errorListener)
            .request()
    }

    fun requestVerificationCode(
        request: VerificationRequest,
        responseListener: (String) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        // The same mapper is used for both verification calls, so what the body contains depends
        // only on how the VerificationRequest was built.
        val url = getUrl().verificationRequest()
        val params = VerificationRequestMapper().mapBean(request)
        // The verification code request goes through GenericPostRequest instead of the Builder, and
        // the raw response string goes to the caller.
        val requestModel = GenericPostRequest(
            url,
            params,
            Response.Listener { responseListener(it) },
            errorListener
        )

        getDataLoader().post(requestModel)
    }

    /**
     * Does nothing when communityId is null. Otherwise it sends the device token stored in
     * AppPreferences for removal, and the shared listeners only log the outcome, so the caller
     * learns neither success nor failure.
     */
    fun detachToken(user: CommonUserI) {
        user.communityId?.let { community ->
            val url = getUrl().removeRegistrationToken(
                community,
                AppPreferences.getInstance(
                    context.applicationContext
                ).getString(AppPreferences.Keys.DEVICE_TOKEN)
            )
            BratanorDataLoader.Builder<String, Any>(
                getDataLoader(),
                1,
                url,
                serializationType = BratanorDataLoader.Builder.SerializationType.JSON
            )
                .response(String::class.java, DetachTokenSuccessListener.instance)
                .errorListener(DetachTokenErrorListener.instance)
                .request()
        }
    }

    /**
     * Has no state, so the single instance made through the private constructor is reused by every
     * detachToken call.
     */
    private class DetachTokenSuccessListener private constructor() :
        Response.Listener<String> {

        override fun onResponse(response: String?) {
            Log.d("Token", "Detached device token to server")
        }

        companion object {
            val instance = DetachTokenSuccessListener()
        }
    }

    private class DetachTokenErrorListener private constructor() :
        Response.ErrorListener {

        override fun onErrorResponse(error: VolleyError?) {
            Log.e("Token Error", "Failed to detach device token to server")
        }

        companion object {
            val instance = DetachTokenErrorListener()
        }
    }

    fun editUser(
        user: User,
        listener: (User) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        val url = getUrl().editCommunityUser()
        val params = EditUserMapper.mapUser(user)
        // The callback receives only the user unwrapped from the UserDto reply, not the wrapper.
        BratanorDataLoader.Builder<UserDto, Any>(
            getDataLoader(),
            1,
            url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON,
            bodyParams = params
        )
            .response(UserDto::class.java, Response.Listener { listener(it.user) })
            .errorListener(errorListener)
            .request()
    }

    fun getUserRequest(
        user: CommonUserI,
        successListener: (User?) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        val url = getUrl().getUser()
        val params = UserRequestMapper().mapBean(user)
        // A reply can reach successListener with a null user; see the status check below.
        BratanorDataLoader.Builder<GetUserDto, Any>(
            getDataLoader(),
            1,
            url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON,
            bodyParams = params
        )
            .response(
                GetUserDto::class.java,
                Response.Listener { responseDto ->
                    // A 304 response is passed on even without a user
                    if (responseDto.statusCode == 304 || responseDto.user != null) {
                        successListener(responseDto.user)
                    } else {
                        // Every other status with a missing user becomes a VolleyError, so
                        // errorListener receives both transport failures and empty replies. For
                        // example, status 200 with no user sends "User was unexpectedly null with
                        // statusCode 200" to errorListener, while status 304 with no user calls
                        // successListener(null).
                        errorListener.onErrorResponse(
                            VolleyError(
                                "User was " + "unexpectedly null with statusCode " + responseDto.statusCode
                            )
                        )
                    }
                }
            )
            .errorListener(errorListener)
            .request()
    }

    fun loginValidateVerificationPinCode(
        phoneNumber: String,
        pinCode: String,
        successListener: (VerificationDto) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        // The login variant sets the phone number, pin and login flag. The registration variant
        // below uses email, phone and pin without the login flag.
        val request = VerificationRequest.Builder()
            .phoneNumber(phoneNumber)
            .pinCode(pinCode)
            .login()
            .build()
        requestVerification(request, successListener, errorListener)
    }

    fun loginVerificationRequest(
        phoneNumber: String,
        successListener: (String) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        // Login asks for a code by phone number only, while registration asks by email address
        // only.
        val request = VerificationRequest.Builder()
            .phoneNumber(phoneNumber)
            .login()
            .build()
        requestVerificationCode(request, successListener, errorListener)
    }

    fun registrationValidateVerificationPinCode(
        emailAddress: String,
        phoneNumber: String,
        pinCode: String,
        successListener: (User) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        val request = VerificationRequest.Builder()
            .emailAddress(emailAddress)
            .phoneNumber(phoneNumber)
            .pinCode(pinCode)
            .build()
        // Only the user inside the VerificationDto is forwarded, so registration callers never see
        // the rest of the reply.
        requestVerification(request,  { successListener(it.user) }, errorListener)
    }

    /**
     * successListener defaults to a no-op, so a caller that only cares about failures can leave it
     * out.
     */
    fun registrationVerificationRequest(
        emailAddress: String,
        successListener: (String) -> Unit = { },
        errorListener: Response.ErrorListener
    ) {
        val request = VerificationRequest.Builder()
            .emailAddress(emailAddress)
            .build()
        requestVerificationCode(request, successListener, errorListener)
    }

    /**
     * Each call reads the lazy value; the first call triggers the singleton lookup, and later
     * calls return the same loader and URL builder.
     */
    fun getDataLoader() = dataLoaderLazy.value
    fun getUrl() = urlLazy.value
}
