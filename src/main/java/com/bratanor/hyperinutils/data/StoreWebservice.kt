/*
 * Fetches the details of one store by id and hands the decoded store to a caller callback.
 * getStoreData builds the URL from the lazily obtained URL provider, then sets up a
 * BratanorDataLoader request that decodes the JSON into StoreRequestResponse and passes cacheable
 * = true. On success, the wrapper unwraps storeDto before calling the lambda, and errors are
 * forwarded unchanged to the caller's ErrorListener.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.VolleyError
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.Store
import com.bratanor.hyperinutils.models.StoreRequestResponse

/**
 * A Webservice to download Store information from Bratanor.
 */
class StoreWebservice(private val context: Context) {

    /**
     * Both shared instances are created on first use and receive the application context, never
     * the context passed in, such as an Activity.
     */
    private val urlProvider: DefaultBratanorURL by lazy {
        DefaultBratanorURL.getInstance(context.applicationContext)
    }
    private val dataLoader: BratanorDataLoader by lazy {
        BratanorDataLoader.getInstance(context.applicationContext)
    }


    fun getStoreData(storeId: Long, successListener: (Store) -> Unit, errorListener: ErrorListener) {

        val url = urlProvider.store(storeId)
        BratanorDataLoader.Builder<StoreRequestResponse, Any>(dataLoader, url = url, serializationType = BratanorDataLoader.Builder.SerializationType.JSON, cacheable = true).response(StoreRequestResponse::class.java, StoreSuccessListener(successListener)).errorListener(StoreErrorListener(errorListener)).request()
    }


    private class StoreSuccessListener(private val successListener: (Store) -> Unit) : Response.Listener<StoreRequestResponse> {

        override fun onResponse(response: StoreRequestResponse) {
            // Only the storeDto reaches the caller; the rest of the response wrapper is dropped
            // here.
            val storeDto = response.storeDto
            successListener(storeDto)
        }

    }

    private class StoreErrorListener(private val listener: ErrorListener) : ErrorListener {

        override fun onErrorResponse(error: VolleyError) {

            // Passes the Volley error through untouched, so the caller sees exactly what the
            // loader reported.
            listener.onErrorResponse(error)
        }

    }
}
