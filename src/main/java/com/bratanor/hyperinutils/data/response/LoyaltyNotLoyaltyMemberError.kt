/*
 * Non-member loyalty error that reuses the no-internet message resource; status and message pass
 * through.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

class LoyaltyNotLoyaltyMemberError(statusCode: Int, responseMessage: String) : ApiErrorEntity(
    R.string.bratanor_network_error_no_internet,
    statusCode,
    responseMessage
)
