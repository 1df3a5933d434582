/*
 * Fetches the full store list and passes it to a caller callback, optionally renaming every store
 * first. getStoresData reads a boolean resource, then builds a request that decodes the JSON
 * directly into Stores and passes cacheable = true. In the anonymous listener, updateStores
 * rewrites the names when the flag is set, and errors go through a forwarding wrapper. The
 * renaming changes the decoded objects in place, so the callback receives the already-changed
 * list.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.VolleyError
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.models.Stores

/**
 * A Webservice to download Stores information from Bratanor.
 */
class StoresWebservice constructor(private val context: Context) {


    private val urlProvider: DefaultBratanorURL by lazy {
        DefaultBratanorURL.getInstance(context.applicationContext)
    }
    private val dataLoader: BratanorDataLoader by lazy {
        BratanorDataLoader.getInstance(context.applicationContext)
    }

    fun getStoresData(successListener: (Stores) -> Unit,
                      errorListener: ErrorListener) {

        // Read once per call, when the request is built; the response listener captures this value
        // rather than rereading the resource.
        val nameIsDescriptionTitle = context.resources.getBoolean(R.bool.stores_name_is_description_title)

        val url = urlProvider.stores()
        BratanorDataLoader.Builder<Stores, Any>(dataLoader, url = url, serializationType = BratanorDataLoader.Builder.SerializationType.JSON, cacheable = true).response(Stores::class.java,
                object : Response.Listener<Stores> {
                    override fun onResponse(response: Stores) {
                        val stores = response
                        // When the flag is false, the store names stay exactly as they were
                        // decoded from the JSON.
                        if (nameIsDescriptionTitle) {
                            updateStores(stores)
                        }
                        successListener(stores)
                    }
                }).errorListener(StoresErrorListener(errorListener)).request()
    }

    // Uses the description title as the display name of every store
    private fun updateStores(stores: Stores) {
        for (store in stores.stores) {
            // Overwrites in place and keeps no copy of the previous name.
            store.name = store.descriptionTitle
        }
    }

    private class StoresErrorListener(private val listener: ErrorListener) : ErrorListener {

        override fun onErrorResponse(error: VolleyError) {
            // Forwards the error unchanged to the caller's listener.
            listener.onErrorResponse(error)
        }

    }


}
