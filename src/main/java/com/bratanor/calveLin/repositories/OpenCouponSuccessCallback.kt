/*
 * Success callback for opening a coupon that ignores the message and only clears the repository's
 * shared request flag.
 */
package com.bratanor.calveLin.repositories

object OpenCouponSuccessCallback : (String) -> Unit {
    override fun invoke(message: String) {
        CouponRepository.isRequestInProgress = false
    }
}
