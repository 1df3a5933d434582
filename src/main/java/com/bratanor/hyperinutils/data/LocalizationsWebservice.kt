/*
 * Fetches localization data with a cacheable JSON GET request and delivers the parsed
 * Localizations object or the Volley error to the caller's callbacks. The URL and data loader come
 * from application-wide instances, which are built lazily on first request.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.Localizations

class LocalizationsWebservice(val context: Context) {
    private val bratanorUrl by lazy {
        DefaultBratanorURL.getInstance(context.applicationContext)
    }
    private val dataLoader by lazy {
        BratanorDataLoader.getInstance(context.applicationContext)
    }
    fun getLocalizationsData(successListener: (Localizations) -> Unit, errorListener: Response.ErrorListener) {
        val url = bratanorUrl.localizations()
        // The type argument Any stands for a request body that a GET never sends. Setting
        // cacheable lets the loader's cache answer repeated requests.
        BratanorDataLoader.Builder<Localizations, Any>(dataLoader, Request.Method.GET, url,
                serializationType = BratanorDataLoader.Builder.SerializationType.JSON, cacheable = true)
            .response(Localizations::class.java, Response.Listener<Localizations> { response -> successListener(response)})
            .errorListener(Response.ErrorListener { error -> errorListener.onErrorResponse(error) })
            .request()
    }

}
