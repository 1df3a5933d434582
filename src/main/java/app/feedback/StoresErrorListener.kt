/*
 * Shows a generic API error on the fragment's activity when a stores request fails, so the
 * fragment must still have an activity when the error arrives.
 */
package app.feedback

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.fragment.StoresFragment
import com.bratanor.hyperinutils.helpers.ErrorHelper

class StoresErrorListener(private val fragment: StoresFragment) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        ErrorHelper.showGenericApiError(error, this.fragment.activity!!)
    }
}
