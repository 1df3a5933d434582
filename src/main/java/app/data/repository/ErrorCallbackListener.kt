/*
 * Adapts a Volley error listener to a plain callback: ErrorHandler turns each VolleyError into an
 * ApiErrorEntity, which is passed to the callback.
 */
package app.data.repository

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHandler

class ErrorCallbackListener(private val errorCallback: (ApiErrorEntity) -> Unit) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        errorCallback(ErrorHandler.toGenericApiError(error))
    }
}
