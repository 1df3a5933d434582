/*
 * Handles a failed store details request by logging it, recording the error, and showing a generic
 * API error on the view.
 */
package app.main

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.helpers.ErrorHelper

class StoreDetailsErrorListener(val view: StoreDetailsView) :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        Log.e("Error", "Failed to parse store details")
        error.printStackTrace()
        // Throws if crashlytics on the view is null.
        view.crashlytics!!.recordException(error)
        ErrorHelper.showGenericApiError(error, view)
    }
}
