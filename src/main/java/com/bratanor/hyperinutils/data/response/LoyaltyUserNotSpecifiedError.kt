/*
 * Loyalty error that reuses the invalid-data message resource; status and message pass through.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

class LoyaltyUserNotSpecifiedError(statusCode: Int, responseMessage: String) : ApiErrorEntity(
    R.string.bratanor_network_error_invalid_data,
    statusCode,
    responseMessage
)
