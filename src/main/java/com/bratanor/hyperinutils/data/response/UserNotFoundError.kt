/*
 * Error fixed to status 404 and the deleted-user title resource; only the message varies.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

class UserNotFoundError(responseMessage: String) : ApiErrorEntity(
    R.string.bratanor_network_logout_deleted_user_dialog_title,
    404,
    responseMessage
)
