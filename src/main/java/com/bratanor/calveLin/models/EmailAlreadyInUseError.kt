/*
 * A UI error giving the title and text resources for an email already in use.
 */
package com.bratanor.calveLin.models

import com.bratanor.calveLin.R

class EmailAlreadyInUseError: UIErrorEntity(
        errorTitle = R.string.common_community_email_used,
        errorText = R.string.common_community_email_used_error
)
