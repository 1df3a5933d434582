/*
 * Volley error listener for the coupon fetch: it clears the repository's shared fetching flag,
 * converts the error and passes it to the fetch context's callback.
 */
package app.community.coupons

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.user.model.User

/**
 * Handles error response from coupon fetch network call.
 */
class CouponsFetchErrorListener(
    private val fetchContext: CouponFetchContext,
    user: User
) : Response.ErrorListener {

    override fun onErrorResponse(volleyError: VolleyError) {
        // The flag is reset before the callback runs, so it already reads false inside the
        // callback.
        CouponRepository.isFetching = false
        val userApiError = ErrorHandler.toUserApiError(volleyError)
        fetchContext.callback(userApiError)
    }
}
