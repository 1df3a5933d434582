/*
 * Retry callback that redeems the coupon again on the detail view.
 */
package app.benefit

class RedeemCouponAction(private val parent: RedeemResultHandler): () -> Unit {
    override fun invoke() {
        parent.view.redeemCoupon()
    }
}
