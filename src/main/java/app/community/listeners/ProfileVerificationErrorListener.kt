/*
 * Handles a Volley error from profile verification: the in-progress flag is cleared and the error
 * is converted to an ApiErrorEntity. A response message containing the verification-failed text
 * gets its own alert dialog, and any other error gets the generic error display.
 */
package app.community.listeners

import android.app.AlertDialog
import android.content.DialogInterface
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.hyperinutils.helpers.ErrorHelper.showGenericError
import com.bratanor.hyperinutils.helpers.ErrorHandler.toGenericApiError

/**
 * Error listener for the profile verification request
 */
internal class ProfileVerificationErrorListener(private val profileFragment: ProfileVerificationFragment)
    : Response.ErrorListener {

    override fun onErrorResponse(volleyError: VolleyError) {
        // Cleared on every error, before either branch shows anything.
        profileFragment.verificationInProgress = false
        val apiErrorEntity = toGenericApiError(volleyError)
        // A substring match: the response message only has to contain the localized
        // verification-failed string.
        if (apiErrorEntity.responseMessage.contains(profileFragment.getString(R.string.verification_failed_response))) {
            // Built on the fragment's activity with one neutral OK button, whose listener only
            // dismisses the dialog.
            AlertDialog.Builder(profileFragment.activity, R.style.AlertDialogTheme)
                    .setTitle(profileFragment.getString(R.string.profile_verification_error_title))
                    .setMessage(profileFragment.getString(R.string.profile_verification_error_text))
                    .setNeutralButton(profileFragment.getString(R.string.error_OK), DialogDismissClickListener)
                    .create()
                    .show()
        } else {
            // Unlike the dialog branch, this one requires a non-null activity.
            showGenericError(profileFragment.activity!!, apiErrorEntity.errorMessagesId)
        }
    }

    /**
     * Dismiss on-click listener for the error dialog
     */
    private object DialogDismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
