/*
 * Lets a Kotlin callback act as a Volley error listener: each VolleyError goes through
 * ErrorHandler.toGenericApiError, and the result is passed on.
 */
package com.bratanor.user.repositories

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHandler

class ErrorResponseAdapter(private val function: (ApiErrorEntity) -> Unit): Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        function(ErrorHandler.toGenericApiError(error))
    }
}
