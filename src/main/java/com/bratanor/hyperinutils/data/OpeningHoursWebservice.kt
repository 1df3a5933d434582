/*
 * Fetches opening hours from the server. getOpeningHoursData loads the general hours, and
 * getStoreOpeningHoursData loads the exceptional hours of one store. Both parse the JSON into a
 * wrapper type and give the success callback only the nested part. Errors go to the caller's
 * listener unchanged.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourDto
import com.bratanor.hyperinutils.models.OpeningHoursDataClassDto
import com.bratanor.hyperinutils.models.OpeningHoursDto
import com.bratanor.hyperinutils.models.StoreRequestResponse

class OpeningHoursWebservice(
    private val context: Context
) {
    private val bratanorUrl by lazy {
        DefaultBratanorURL.getInstance(context.applicationContext)
    }
    private val bratanorDataLoader by lazy {
        BratanorDataLoader.getInstance(context.applicationContext)
    }

    fun getOpeningHoursData(successListener: (OpeningHoursDto) -> Unit, errorListener: Response.ErrorListener) {
        val url = bratanorUrl.openingHours()

        // The wrapper is unpacked, so the caller receives only its openingHours field.
        BratanorDataLoader.Builder<OpeningHoursDataClassDto, Any>(bratanorDataLoader, url = url, serializationType = BratanorDataLoader.Builder.SerializationType.JSON)
            .response(
                OpeningHoursDataClassDto::class.java,
                Response.Listener { successListener(it.openingHours) }
            )
            .errorListener(Response.ErrorListener { errorListener.onErrorResponse(it) })
            .request()
    }

    fun getStoreOpeningHoursData(storeId: Long, successListener: (List<ExceptionalOpeningHourDto>) -> Unit, errorListener: Response.ErrorListener) {
        // storeId is placed in the URL; no body is sent.
        val url = bratanorUrl.storeOpeningHours(storeId)

        // Only the storeDto's exceptional hours are passed on; the rest of the response is
        // dropped.
        BratanorDataLoader.Builder<StoreRequestResponse, Any>(bratanorDataLoader, url = url, serializationType = BratanorDataLoader.Builder.SerializationType.JSON)
            .response(
                StoreRequestResponse::class.java,
                Response.Listener { response -> successListener(response.storeDto.exceptionalOpeningHoursDto) }
            )
            .errorListener(Response.ErrorListener { errorListener.onErrorResponse(it) })
            .request()
    }
}
