/*
 * Error listener for the teaser request that clears the shared in-progress flag, then converts the
 * Volley error with ErrorHandler and passes the result to the caller.
 */
package com.bratanor.calveLin.repositories

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHandler

class TeaserErrorListener(private val errorHandling: (userApiError: ApiErrorEntity) -> Unit): Response.ErrorListener {
    override fun onErrorResponse(volleyError: VolleyError) {
        CouponRepository.isRequestInProgress = false
        val apiErrorEntity = ErrorHandler.toUserApiError(volleyError)

        errorHandling.invoke(apiErrorEntity)
    }
}
