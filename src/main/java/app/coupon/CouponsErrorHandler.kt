/*
 * Handles API errors from coupon loading by forwarding each error entity to the coupons view
 * model.
 */
package app.coupon

import com.bratanor.calveLin.viewmodels.CouponsViewModel
import com.bratanor.hyperinutils.data.response.ApiErrorEntity

class CouponsErrorHandler(val viewModel: CouponsViewModel) : (ApiErrorEntity) -> Unit {
    override fun invoke(apiErrorEntity: ApiErrorEntity) {
        // The retry action holds this handler and, when run, fetches coupons again through the
        // same view model.
        viewModel.handleApiErrorEntity(apiErrorEntity, CouponsRefreshAction(this))
    }
}
