/*
 * Volley error listener that shows a generic API error on the offer fragment's activity. The
 * fragment must be attached, because a null activity throws at the !! call.
 */
package app.lannorio.listeners

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.lannorio.fragment.CityconOfferFragment
import com.bratanor.hyperinutils.helpers.ErrorHelper

class OffersErrorListener(private val fragment: CityconOfferFragment): Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        ErrorHelper.showGenericApiError(error, fragment.activity!!)
    }
}
