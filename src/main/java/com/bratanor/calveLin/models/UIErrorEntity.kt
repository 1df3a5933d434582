/*
 * Represents an error to show the user as an optional title, a text, a cancelable flag and an
 * optional positive action, and displays it through ErrorHelper. Companion extension functions
 * turn an ApiErrorEntity from the server into a specific subclass by checking whether its response
 * message contains a localized string resource. When nothing matches, they fall back to
 * GenericUIErrorEntity built from errorMessagesId. A caller maps first, may then set the positive
 * action, and finally calls one of the show functions.
 */
package com.bratanor.calveLin.models

import android.app.Activity
import android.content.Context
import com.bratanor.calveLin.R
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHelper

abstract class UIErrorEntity(
        private val errorTitle: Int? = null, private val errorText: Int, private val cancelable: Boolean = true, positiveAction: (() -> Unit)? = null) {

    // The constructor's positiveAction is not stored; the action starts out null and is set through setPositiveAction
    private var positiveAction: (() -> Unit)? = null

    fun getErrorTitle(): Int? {
        return errorTitle
    }

    fun getErrorText(): Int {
        return errorText
    }

    fun getCancelable(): Boolean {
        return cancelable
    }

    fun getPositiveAction(): (() -> Unit)? {
        return positiveAction
    }

    fun setPositiveAction(positiveAction: (() -> Unit)?) {
        this.positiveAction = positiveAction
    }

    companion object {

        @JvmStatic
        fun UIErrorEntity.showGenericAlertError(activity: Activity) {
            ErrorHelper.showGenericAlertError(activity, errorText, errorTitle)
        }

        @JvmStatic
        fun UIErrorEntity.showGenericError(activity: Activity) {
            ErrorHelper.showGenericError(activity, errorText, errorTitle, cancelable, getPositiveAction())
        }

        fun ApiErrorEntity.toEditUserUIErrorEntity(context: Context): UIErrorEntity {
            // Only a 400 status is checked against messages, and the checks run in order with the
            // first match winning. A 400 whose message contains both the phone and email texts
            // yields PhoneNumberAlreadyInUseError, while any other status yields the generic
            // error.
            if (statusCode == 400) {
                if (responseMessage.contains(context.getString(R.string.phone_number_used_response))) {
                    return PhoneNumberAlreadyInUseError()
                }

                if (responseMessage.contains(context.getString(R.string.email_used_response))) {
                    return EmailAlreadyInUseError()
                }
            }

            return GenericUIErrorEntity(errorMessagesId)
        }

        @JvmStatic
        fun ApiErrorEntity.toPhoneVerificationCodeUIErrorEntity(context: Context): UIErrorEntity {
            if (statusCode == 400) {
                // Either the no-account text or the not-verified text maps to the same
                // invalid-number error, ahead of the too-many-requests check.
                if (responseMessage.contains(context.getString(R.string.login_no_account)) || responseMessage.contains(context.getString(R.string.login_account_not_verified_cause))) {
                    return PhoneNumberInvalidError()
                }

                if (responseMessage.contains(context.getString(R.string.too_many_requests_response))) {
                    return TooManyRequestError()
                }

                if (responseMessage.contains(context.getString(R.string.phone_number_used_response))) {
                    return PhoneNumberAlreadyInUseError()
                }
            }

            return GenericUIErrorEntity(errorMessagesId)
        }

        @JvmStatic
        fun ApiErrorEntity.toPhoneVerificationUIErrorEntity(context: Context): UIErrorEntity {
            // Unlike the other mappers, no status code is checked here: any response whose message
            // contains the failure text maps to CodeVerificationError.
            if (responseMessage.contains(context.getString(R.string.phone_number_verification_failed_response))) {
                return CodeVerificationError()
            }

            return GenericUIErrorEntity(errorMessagesId)
        }
    }
}
