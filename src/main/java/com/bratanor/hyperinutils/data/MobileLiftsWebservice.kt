/*
 * Fetches lift data with a JSON GET request that is cached for a fixed period, and delivers the
 * parsed MobileLifts or the Volley error to the caller's listeners. The URL provider and data
 * loader come lazily from the application context.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.MobileLifts

class MobileLiftsWebservice(val context: Context) {
    private val bratanorUrl by lazy {
        DefaultBratanorURL.getInstance(context.applicationContext)
    }
    private val dataLoader by lazy {
        BratanorDataLoader.getInstance(context.applicationContext)
    }
    /**
     * 1000 × 60 × 10 = 600,000, which is ten minutes in milliseconds. It is passed to cacheable()
     * so cached lift data expires after that time.
     */
    private val cacheTtl = 1000L * 60 * 10
    fun getLiftsData(successListener: (MobileLifts) -> Unit, errorListener: Response.ErrorListener) {
        val url = bratanorUrl.lifts()
        BratanorDataLoader.Builder<MobileLifts, Any>(dataLoader, Request.Method.GET, url,
                serializationType = BratanorDataLoader.Builder.SerializationType.JSON)
                .cacheable(true, cacheTtl)
                .response(MobileLifts::class.java, Response.Listener<MobileLifts> { response ->  successListener(response)})
                .errorListener(Response.ErrorListener { error -> errorListener.onErrorResponse(error) })
                .request()
    }

}
