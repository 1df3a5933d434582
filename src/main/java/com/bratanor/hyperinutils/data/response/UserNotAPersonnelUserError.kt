/*
 * Error fixed to status 403 and the no-longer-personnel message resource; only the message varies.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

class UserNotAPersonnelUserError(responseMessage: String) : ApiErrorEntity(
    R.string.bratanor_network_logout_no_longer_personnel_description,
    403,
    responseMessage
)
