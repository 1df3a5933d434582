/*
 * Asks the newscount endpoint how many news items exist, sending a "date" body parameter. The date
 * is the last events check time stored in preferences under a language-prefixed key, or a fixed
 * initial date if none is stored. The parameter is computed once in init, so every
 * getEventsCountData call on an instance sends the same date. EventsWebservice writes that key
 * after a successful events fetch.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import android.util.Log
import com.android.volley.Response
import com.google.common.collect.Maps
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratanor.app.data.models.NewsAndOffersCount
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class EventsCountWebservice(context: Context) {

    /**
     * Although these providers are lazy, init reads urlProvider and preferencesProvider at once,
     * so both are created during construction.
     */
    private val urlProvider = lazy { DefaultBratanorURL.getInstance(context.applicationContext) }
    private val dataLoaderProvider = lazy { BratanorDataLoader.getInstance(context.applicationContext) }
    private val params: MutableMap<String, String>
    private val preferencesProvider = lazy { AppPreferences.getInstance(context.applicationContext) }
    private val crashlytics = FirebaseCrashlytics.getInstance()

    init {
        // The pattern's Z writes an offset such as +0300, matching the literal parsed below.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        // The key is built the same way as EventsWebservice's: the language code followed by
        // "eventsCheckedAt".
        val dateCheckKey =  urlProvider.value.languageCode + "eventsCheckedAt"

        // If parsing fails, this stays null and null is passed to getDate as the default.
        var mInitialDate: Date? = null
        try {
            mInitialDate = format.parse("2000-01-01T00:00:00+0300")
        } catch (e: ParseException) {
            Log.e("Error", "Date parse exception while parsing mInitialDate")
            e.printStackTrace()
            crashlytics.recordException(e)
        }

        // Uses the stored date when one exists, otherwise the 2000-01-01 fallback.
        val date = preferencesProvider.value.getDate(dateCheckKey, mInitialDate)
        params = Maps.newHashMap()
        params["date"] = format.format(date)
    }

    fun getEventsCountData(
        successListener: (NewsAndOffersCount.NewsCount) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        // The URL is rebuilt on each call, but params is the map fixed at construction.
        val url = urlProvider.value.newsCount()
        BratanorDataLoader.Builder<NewsAndOffersCount.NewsCount, Any>(
            dataLoaderProvider.value,
            url = url,
            bodyParams = params,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON
        )
            .response(
                NewsAndOffersCount.NewsCount::class.java,
                Response.Listener<NewsAndOffersCount.NewsCount> { successListener(it) }
            )
            .errorListener(Response.ErrorListener { errorListener.onErrorResponse(it) })
            .request()
    }
}
