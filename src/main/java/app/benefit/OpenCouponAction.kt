/*
 * Retry callback that reopens the coupon on the detail view through the handler chain.
 */
package app.benefit

class OpenCouponAction(private val parent: LoyaltyCouponHandler): () -> Unit {
    override fun invoke() {
        parent.parent.view.openCoupon()
    }
}
