/*
 * Open error fixed to status 401 and the expired-user title resource, so subclasses inherit both
 * values.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

open class UserSessionExpiredError(responseMessage: String) : ApiErrorEntity(
    R.string.bratanor_network_logout_expired_user_dialog_title,
    401,
    responseMessage
)
