/*
 * Coupon error whose message resource is always max-user-use-reached; status and message pass
 * through.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

class CouponMaxUserUseReachedError(statusCode: Int, responseMessage: String) : ApiErrorEntity(
    R.string.bratanor_network_coupon_error_response_max_user_use_reached,
    statusCode,
    responseMessage
)
