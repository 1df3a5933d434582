/*
 * Keeps one instance per process and forwards offers requests to an OffersWebservice. It wraps the
 * error callback in OffersErrorListener, so callers receive ApiErrorEntity values instead of
 * Volley errors.
 */
package com.bratanor.hyperinutils.repositories

import android.content.Context
import app.data.repository.OffersWebserviceProvider
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.OffersWebservice
import com.bratanor.hyperinutils.models.Offers

/**
 * Offers repository.
 *
 * @property applicationContext Context
 */
class OffersRepository private constructor(val applicationContext: Context) {

    /**
     * Built on first use by OffersWebserviceProvider, which receives this repository.
     */
    private val webservice: OffersWebservice by lazy(OffersWebserviceProvider(this))

    /**
     * Get offers data.
     *
     * @param successListener Function1<Offers?, Unit>
     * @param errorHandling Function1<ApiErrorEntity, Unit>
     */
    fun getOffersData(successListener: (Offers?) -> Unit, errorHandling: (ApiErrorEntity) -> Unit) {
        webservice.getOffersData(successListener, OffersErrorListener(errorHandling))
    }

    companion object {

        @Volatile private var instance: OffersRepository? = null

        /**
         * Get instance.
         *
         * @param context Context
         * @return OffersRepository
         */
        fun getInstance(context: Context): OffersRepository {
            // The volatile read skips the lock once an instance exists; the second check inside
            // synchronized stops two threads from each building one.
            return instance ?: synchronized(this) {
                // Storing the application context keeps the long-lived singleton from holding on
                // to a caller's activity.
                instance ?: OffersRepository(
                    context.applicationContext
                ).also {
                    instance = it
                }
            }
        }
    }
}
