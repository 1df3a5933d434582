/*
 * Converts each VolleyError into an ApiErrorEntity with ErrorHandler.toGenericApiError and passes
 * it to the Kotlin callback, so callers never handle Volley errors directly.
 */
package com.bratanor.hyperinutils.repositories

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHandler

/**
 * Volley error listener adapter.
 *
 * @property errorHandling Function1<ApiErrorEntity, Unit>
 */
class OffersErrorListener(private val errorHandling: (ApiErrorEntity) -> Unit)
    : Response.ErrorListener {

    override fun onErrorResponse(e: VolleyError) {
        errorHandling.invoke(ErrorHandler.toGenericApiError(e))
    }
}
