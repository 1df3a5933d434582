/*
 * Requests the offers count from the server and sends as its date parameter the day that offers
 * were last checked for the current language. That date is read from preferences once, when the
 * object is built. Each call on the same instance therefore posts the same value. The parsed
 * result, or any error, reaches the callbacks passed to getOffersCountData.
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

class OffersCountWebservice(
    context: Context
) {
    private val bratanorUrl by lazy {
        DefaultBratanorURL.getInstance(context.applicationContext)
    }
    private val bratanorDataLoader by lazy {
        BratanorDataLoader.getInstance(context.applicationContext)
    }
    private val appPreferences by lazy {
        AppPreferences.getInstance(context.applicationContext)
    }

    private val requestParams: MutableMap<String, String> = Maps.newHashMap()
    private val crashlytics = FirebaseCrashlytics.getInstance()

    init {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // The key is prefixed with the language code, so each language keeps its own last-checked
        // date.
        val offersCheckedAtKey = bratanorUrl.languageCode + "offersCheckedAt"
        var mInitialDate: Date? = null
        try {
            // Fallback default for the lookup below; if parsing failed it stays null and is passed
            // on as null.
            mInitialDate = dateFormat.parse("2000-01-01")
        } catch (e: ParseException) {
            Log.e("Error", "Date parse exception while parsing mInitialDate")
            e.printStackTrace()
            crashlytics.recordException(e)
        }
        val offersCheckedAt = appPreferences.getDate(offersCheckedAtKey, mInitialDate)
        // Formatted back to the yyyy-MM-dd pattern, so the fallback goes out as 2000-01-01.
        requestParams["date"] = dateFormat.format(offersCheckedAt)
    }

    fun getOffersCountData(successListener: (NewsAndOffersCount.OffersCount) -> Unit, errorListener: Response.ErrorListener) {
        val url = bratanorUrl.offersCount()

        // requestParams is sent as the JSON body, and errors are forwarded unchanged to the
        // caller's listener.
        BratanorDataLoader.Builder<NewsAndOffersCount.OffersCount, Any>(bratanorDataLoader, url = url, bodyParams = requestParams, serializationType = BratanorDataLoader.Builder.SerializationType.JSON)
            .response(NewsAndOffersCount.OffersCount::class.java, Response.Listener { successListener(it) })
            .errorListener(Response.ErrorListener { errorListener.onErrorResponse(it) })
            .request()
    }
}
