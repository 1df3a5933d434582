/*
 * A UI error giving the title and text resources for a phone number already in use.
 */
package com.bratanor.calveLin.models

import com.bratanor.calveLin.R

class PhoneNumberAlreadyInUseError: UIErrorEntity(
        errorTitle = R.string.common_community_phone_number_used,
        errorText = R.string.common_community_phone_number_used_error
)
