/*
 * Shows a generic error for an API error on the profile verification screen, using the error's
 * message ids.
 */
package app.community.listeners

import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHelper.showGenericError

/**
 * Callback for handling api error on profile verification view.
 */
internal class ProfileVerificationApiErrorCallback(private val profileFragment: ProfileVerificationFragment)
    : (ApiErrorEntity) -> Unit {

    override fun invoke(apiErrorEntity: ApiErrorEntity) {
        // activity!! requires the fragment to be attached when this runs.
        showGenericError(profileFragment.activity!!, apiErrorEntity.errorMessagesId)
    }
}
