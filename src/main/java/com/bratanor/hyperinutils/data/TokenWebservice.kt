/*
 * Registers a push device token by saving it locally, subscribing to Firebase topics and posting
 * it to the backend. registerDeviceToken first stores the token in preferences under DEVICE_TOKEN
 * and subscribes to each topic in APP_NOTIFICATION_TOPICS. It then POSTs a token and platform map,
 * which the shopping center proxy may extend, with JSON serialization. Success goes through
 * TokenResponseListener wrapping a listener that does nothing. Failures are logged and converted
 * to an ApiErrorEntity for the caller's callback.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.VolleyError
import com.google.common.collect.Maps
import com.google.firebase.messaging.FirebaseMessaging
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import app.push.TokenErrorListener
import app.push.TokenResponseListener

class TokenWebservice constructor(private val context: Context){

    private val urlProvider: DefaultBratanorURL by lazy {
        DefaultBratanorURL.getInstance(context.applicationContext)
    }
    private val dataLoader: BratanorDataLoader by lazy {
        BratanorDataLoader.getInstance(context.applicationContext)
    }
    private val preferences: AppPreferences by lazy {
        AppPreferences.getInstance(context.applicationContext)
    }
    /**
     * The cast requires the Application to implement CommunicatorInterface. Because it is lazy, a
     * failing cast only shows up inside registerDeviceToken, after the token is saved and the
     * topics are subscribed.
     */
    private val shoppingCenterProxy: ShoppingCenterProxyInterface by lazy {
        (context.applicationContext as CommunicatorInterface).shoppingCenterProxy
    }

    @Suppress("PrivatePropertyName")
    private val APP_NOTIFICATION_TOPICS = arrayOf("global")
    /**
     * Sent as the value of the "platform" body parameter.
     */
    val APPLICATION_PLATFORM = "ANDROID"

    fun registerDeviceToken(token: String, errorHandling: (error: ApiErrorEntity) -> Unit) {

        // Saved before any network call, so the token stays stored even when the server
        // registration fails.
        preferences.putString(AppPreferences.Keys.DEVICE_TOKEN.name, token)

        // Subscribe this app to the given notification topics
        for (topic in APP_NOTIFICATION_TOPICS) {
            // The subscription result is not awaited, so the request below is built whatever the
            // outcome.
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
        }

        val successListener = TokenRegisterSuccessListener
        val errorListener = TokenRegisterErrorListener(errorHandling)
        val url = urlProvider.registerDeviceToken()
        val params = Maps.newHashMap<String, String>()
        params.put("token", token)
        params.put("platform", APPLICATION_PLATFORM)
        // The proxy receives the two-entry map, and whatever it returns becomes the POST body.
        BratanorDataLoader.Builder<String, Any>(dataLoader, Request.Method.POST, url,
                serializationType = BratanorDataLoader.Builder.SerializationType.JSON,
                bodyParams = shoppingCenterProxy.addParamsToRegistrationToServer(params))
                .response(String::class.java, TokenResponseListener(token, successListener))
                .errorListener(TokenErrorListener(errorListener))
                .request()
    }

    /**
     * Logs the failure, converts the Volley error through ErrorHandler and only then calls the
     * caller's handler with the converted error.
     */
    private class TokenRegisterErrorListener(private val errorHandling: (error: ApiErrorEntity) -> Unit) : ErrorListener {

        override fun onErrorResponse(error: VolleyError) {
            Log.e("Error", "Failed to complete token refresh")
            error.printStackTrace()
            val apiError = ErrorHandler.toUserApiError(error)
            errorHandling(apiError)
        }
    }

    /**
     * A single shared object, used by every call, whose handler ignores the response body.
     */
    private object TokenRegisterSuccessListener : Response.Listener<String> {
        override fun onResponse(response: String) {
        }
    }
}
