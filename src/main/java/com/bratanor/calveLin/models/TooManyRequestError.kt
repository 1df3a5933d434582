/*
 * A UI error with no title, the too-many-requests text, and false as its third argument.
 */
package com.bratanor.calveLin.models

import com.bratanor.calveLin.R

class TooManyRequestError: UIErrorEntity(
        null,
        R.string.common_user_verification_too_many_requests_error,
        false
)
