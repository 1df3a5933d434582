/*
 * Coupon error fixed to the not-found message resource; status and message pass through.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

class CouponNotFoundError(statusCode: Int, responseMessage: String) : ApiErrorEntity(
    R.string.bratanor_network_coupon_error_response_not_found,
    statusCode,
    responseMessage
)
