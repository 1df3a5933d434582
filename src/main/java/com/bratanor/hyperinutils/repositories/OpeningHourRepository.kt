package com.bratanor.hyperinutils.repositories

import android.content.Context
import app.data.repository.OpeningHoursWebserviceProvider
import com.android.volley.Response
import com.bratanor.hyperinutils.data.OpeningHoursWebservice
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourEntity
import com.bratanor.hyperinutils.models.OpeningHoursEntity

/**
 * Opening hours repository.
 *
 * @property applicationContext Context
 */
class OpeningHourRepository private constructor(val applicationContext: Context) {

    /**
     * Built on first request rather than at construction.
     */
    private val webservice: OpeningHoursWebservice by lazy(OpeningHoursWebserviceProvider(this))

    companion object {

        /** @property instance OpeningHourRepository */
        @Volatile private var instance: OpeningHourRepository? = null

        /**
         * Get instance.
         *
         * @param context Context
         * @return OpeningHourRepository
         */
        fun getInstance(context: Context): OpeningHourRepository {
            return instance ?: synchronized(this) {
                instance ?: OpeningHourRepository(context.applicationContext).also { instance = it }
            }
        }
    }

    /**
     * Get opening hours data.
     *
     * @param successListener Function1<[@kotlin.ParameterName] OpeningHoursEntity?, Unit>
     * @param errorListener ErrorListener
     */
    fun getOpeningHoursData(
        successListener: (OpeningHoursEntity) -> Unit,
        errorListener: Response.ErrorListener) {

        // The adapter maps the DTO to an entity before the caller sees it; errors pass through
        // unmapped.
        webservice.getOpeningHoursData(OpeningHoursSuccessAdapter(successListener), errorListener)
    }

    /**
     * Get store opening hours data.
     *
     * @param storeId Long
     * @param successListener Function1<List<ExceptionalOpeningHourEntity>?, Unit>
     * @param errorListener ErrorListener
     */
    fun getStoreOpeningHoursData(
        storeId: Long,
        successListener: (List<ExceptionalOpeningHourEntity>) -> Unit,
        errorListener: Response.ErrorListener) {

        // The adapter maps each exceptional-hours DTO before calling back.
        webservice.getStoreOpeningHoursData(
            storeId, ExceptionalOpeningHoursSuccessAdapter(successListener), errorListener)
    }
}
