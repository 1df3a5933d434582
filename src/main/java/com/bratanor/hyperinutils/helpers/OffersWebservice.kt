/*
 * Fetches offers as JSON through the shared data loader and, on success, records the fetch time in
 * preferences before passing the parsed offers on. Errors go to the caller's listener through
 * ErrorListenerWrapper. The URL helper and the loader are resolved from the application context on
 * first use.
 */
package com.bratanor.hyperinutils.helpers

import android.content.Context
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.data.DefaultBratanorURL
import com.bratanor.hyperinutils.models.Offers
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import java.util.Date

class OffersWebservice(val context: Context) {

    private val bratanorUrl: Lazy<DefaultBratanorURL> = lazy { DefaultBratanorURL.getInstance(context.applicationContext) }
    private val dataLoader: Lazy<BratanorDataLoader> = lazy { BratanorDataLoader.getInstance(context.applicationContext) }

    fun getOffersData(successListener: (Offers) -> Unit,
                      errorListener: Response.ErrorListener) {

        val url = bratanorUrl.value.offers()
        val languagePrefix = bratanorUrl.value.languageCode

        BratanorDataLoader.Builder<Offers, Any>(dataLoader = dataLoader.value,
                url = url,
                serializationType = BratanorDataLoader.Builder.SerializationType.JSON,
                cancelable = true
        ).response(Offers::class.java, Response.Listener { response ->
            val appPreferences = AppPreferences.getInstance(context)
            // The key is the language code plus OFFERS_CHECKED_AT, so each language keeps its own
            // check time.
            appPreferences.putLocalizedDate(languagePrefix + OFFERS_CHECKED_AT, Date())

            successListener(response)
        })
                .errorListener(ErrorListenerWrapper(errorListener))
                .request()
    }

    companion object {
        const val OFFERS_CHECKED_AT = "offersCheckedAt"
    }
}
