/*
 * Retry action that fetches coupons again through its handler's view model.
 */
package app.coupon

class CouponsRefreshAction(val handler: CouponsErrorHandler) : () -> Unit {
    override fun invoke() {
        handler.viewModel.getCoupons()
    }
}
