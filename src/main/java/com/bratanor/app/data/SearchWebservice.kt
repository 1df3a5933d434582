package com.bratanor.app.data

import android.content.Context
import com.android.volley.Response
import com.bratanor.app.data.models.SearchRequestResponse
import com.bratanor.bratanor_network.api.BratanorDataLoader

/**
 * A Webservice to search the centre's stores and offers for a word.
 */
class SearchWebservice(private val context: Context) {

    private val urlProvider: BratanorURL by lazy {
        BratanorURL.getInstance(context.applicationContext)
    }
    private val dataLoader: BratanorDataLoader by lazy {
        BratanorDataLoader.getInstance(context.applicationContext)
    }

    fun getSearchData(searchWord: String, successListener: (SearchRequestResponse) -> Unit, errorListener: Response.ErrorListener) {
        val url = urlProvider.search(searchWord)
        BratanorDataLoader.Builder<SearchRequestResponse, Any>(dataLoader, url = url, serializationType = BratanorDataLoader.Builder.SerializationType.JSON)
            .response(SearchRequestResponse::class.java, Response.Listener { successListener(it) })
            .errorListener(errorListener)
            .request()
    }
}
