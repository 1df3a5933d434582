/*
 * A UI error that pairs the profile verification error title and text resources.
 */
package com.bratanor.calveLin.models

import com.bratanor.calveLin.R

class CodeVerificationError: UIErrorEntity(
        errorTitle = R.string.profile_verification_error_title,
        errorText = R.string.profile_verification_error_text
)
