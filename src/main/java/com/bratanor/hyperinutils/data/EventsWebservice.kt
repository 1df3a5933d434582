/*
 * Fetches the events list from the news endpoint. On success it stores the current time under the
 * language-prefixed "eventsCheckedAt" key, then hands the result to the caller.
 * EventsCountWebservice sends this stored date with its count request.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.EventsDto
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import java.util.Date

class EventsWebservice(private val context: Context) {

    private val urlProvider = lazy { DefaultBratanorURL.getInstance(context.applicationContext) }
    private val dataLoaderProvider = lazy { BratanorDataLoader.getInstance(context.applicationContext) }

    companion object {
        /**
         * Suffix only. The full preference key prepends the current language code.
         */
        const val EVENTS_CHECKED_AT = "eventsCheckedAt"
    }

    fun getEventsData(
        successListener: (dto: EventsDto) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        val url = urlProvider.value.events()
        // The key is taken before the request, so the timestamp is stored under the language in
        // use when the call started.
        val dateCheckKey = urlProvider.value.languageCode + EVENTS_CHECKED_AT

        BratanorDataLoader.Builder<EventsDto, Any>(
            dataLoaderProvider.value,
            url = url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON,
            clearCache = true
        )
            .response(EventsDto::class.java, Response.Listener<EventsDto> {
                // The time is written before successListener runs, and only on success. An error
                // leaves the previous date in place.
                AppPreferences.getInstance(context).putLocalizedDate(dateCheckKey, Date())
                successListener(it)
            })
            .errorListener(Response.ErrorListener { errorListener.onErrorResponse(it) })
            .request()
    }
}
