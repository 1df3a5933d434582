/*
 * A UI error giving the title and text resources for an invalid phone number at login.
 */
package com.bratanor.calveLin.models

import com.bratanor.calveLin.R

class PhoneNumberInvalidError: UIErrorEntity(
        errorTitle = R.string.common_user_login_error_in_phonenumber_title,
        errorText = R.string.common_user_login_error_in_phonenumber
)
