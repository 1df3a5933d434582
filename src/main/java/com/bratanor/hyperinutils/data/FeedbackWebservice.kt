/*
 * Sends user feedback to the server as a POST with the map serialized as a JSON body, and passes
 * the server's raw string reply or the Volley error to the caller's listeners. The URL provider
 * and the shared data loader are looked up lazily from the application context, so nothing is
 * resolved until the first send.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader

class FeedbackWebservice(val context: Context) {
    private val bratanorUrl by lazy {
        DefaultBratanorURL.getInstance(context.applicationContext)
    }
    private val dataLoader by lazy {
        BratanorDataLoader.getInstance(context.applicationContext)
    }

    fun sendFeedbackData(params: Map<String, String>, successListener: (String) -> Unit, errorListener: Response.ErrorListener) {
        val url =  bratanorUrl.feedback()
        BratanorDataLoader.Builder<String, Map<String, String>>(
            dataLoader, Request.Method.POST, url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON, bodyObject = params
        )
        .response(String::class.java, Response.Listener {
            // Logs first and then hands the untouched response string to the caller, so the
            // success log entry appears even if the caller's listener throws.
            Log.d("Feedback", "Sent feedback to server")
            successListener(it)
        })
        .errorListener(Response.ErrorListener {
            // The error is logged and then forwarded unchanged, so the caller still gets the
            // original Volley error with its details.
            Log.e("Feedback Error", "Failed to send feedback to server")
            errorListener.onErrorResponse(it)
        })
        .request()
    }

}
