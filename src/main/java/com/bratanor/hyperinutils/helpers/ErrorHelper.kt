/*
 * Shows error messages from an Activity. showGenericApiError converts a Volley error through
 * ErrorHandler and passes its message resource id to showGenericError, which builds the dialog
 * with the app's DialogBuilder. showGenericAlertError uses a platform AlertDialog with the app's
 * alert theme instead.
 */
package com.bratanor.hyperinutils.helpers

import android.app.Activity
import android.app.AlertDialog
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.R

object ErrorHelper {
    @JvmOverloads
    @JvmStatic
    fun showGenericApiError(error: VolleyError, activity: Activity, invalidDataError: Int? = null) {
        showGenericError(
            activity,
            ErrorHandler.toGenericApiError(error, invalidDataError).errorMessagesId
        )
    }

    @JvmOverloads
    @JvmStatic
    fun showGenericError(
        activity: Activity,
        errorTextId: Int,
        errorTitleId: Int? = null,
        cancelable: Boolean = true,
        onPositive: (() -> Unit)? = null
    ) {
        val dialogBuilder = DialogBuilder.with(activity)
        if (errorTitleId != null) {
            dialogBuilder.title(activity.getString(errorTitleId))
        }
        // The Kotlin lambda is wrapped as a Closure for DialogBuilder. Without onPositive, no
        // positive action is set.
        if(onPositive != null) {
            dialogBuilder.positiveAction(object: Closure<Void>{
                override fun execute(t: Void?) {
                    onPositive()
                }

            })
        }
        // Text, the OK label and cancelable are always set, and build() comes last. Title and
        // action are added before it only when given.
        dialogBuilder.text(activity.getString(errorTextId))
            .positiveButton(activity.getString(R.string.error_OK))
            .cancelable(cancelable)
            .build()
    }

    @JvmStatic
    fun showGenericAlertError(
        activity: Activity,
        errorTextId: Int,
        errorTitleId: Int?
    ) {
        val alertDialogBuilder =
            AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        if (errorTitleId != null) {
            alertDialogBuilder.setTitle(activity.getString(errorTitleId))
        }
        // The neutral button only dismisses the dialog and runs no caller code.
        alertDialogBuilder.setMessage(activity.getString(errorTextId))
            .setNeutralButton(
                activity.getString(R.string.error_OK)
            ) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }
}
