/*
 * Loads lunch menus with a cacheable JSON GET request and passes the parsed LunchMenus, or the
 * Volley error, back through the caller's listeners. The constructor context is kept only inside
 * the lazy initializers, where its application context is used to reach the shared URL provider
 * and data loader.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.LunchMenus

class LunchWebService(context: Context) {
    private val bratanorUrl by lazy {
        DefaultBratanorURL.getInstance(context.applicationContext)
    }
    private val dataLoader by lazy {
        BratanorDataLoader.getInstance(context.applicationContext)
    }

    fun getLunchData(successListener: (LunchMenus) -> Unit, errorListener: Response.ErrorListener) {
        val url = bratanorUrl.lunchMenus()
        // Caching is switched on through the constructor flag, with no explicit time to live,
        // unlike the lifts request.
        BratanorDataLoader.Builder<LunchMenus, Any>(dataLoader, Request.Method.GET, url,
                serializationType = BratanorDataLoader.Builder.SerializationType.JSON, cacheable = true)
                .response(LunchMenus::class.java, Response.Listener<LunchMenus> { response -> successListener(response)})
                .errorListener(Response.ErrorListener { error -> errorListener.onErrorResponse(error) })
                .request()
    }

}
