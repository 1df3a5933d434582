/*
 * Volley error listener for parking-benefit requests that hands the network error to
 * showGenericApiError with the fragment's activity, which must be non-null.
 */
package app.parking.benefit

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.citycon.community.fragment.parking.ParkingBenefitFragment
import com.bratanor.hyperinutils.helpers.ErrorHelper.showGenericApiError

class ParkingBenefitErrorListener(val fragment: ParkingBenefitFragment): Response.ErrorListener {

    override fun onErrorResponse(volleyError: VolleyError) {
        showGenericApiError(volleyError, fragment.activity!!)
    }
}
