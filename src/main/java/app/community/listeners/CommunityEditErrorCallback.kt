/*
 * Handles a failed community edit request: the progress view is hidden, then UIErrorEntity builds
 * a phone verification code error for the fragment's activity and shows it.
 */
package app.community.listeners

import android.view.View
import com.bratanor.citycon.community.fragment.CommunityEditFragment
import com.bratanor.calveLin.models.TooManyRequestError
import com.bratanor.calveLin.models.UIErrorEntity
import com.bratanor.hyperinutils.data.response.ApiErrorEntity

/**
 * Shows the error of a failed phone verification code request
 */
internal class CommunityEditErrorCallback(private val communityEditFragment: CommunityEditFragment)
    : (ApiErrorEntity) -> Unit {

    override fun invoke(apiErrorEntity: ApiErrorEntity) {
        // Runs before the activity check, so the spinner is hidden even when the method returns
        // early.
        communityEditFragment.mProgress.visibility = View.GONE
        val activity = communityEditFragment.activity ?: return
        val errorEntity = UIErrorEntity.toPhoneVerificationCodeUIErrorEntity(apiErrorEntity, activity)
        if (errorEntity is TooManyRequestError) {
            // On a too-many-requests error, the positive action opens the verification view.
            errorEntity.positiveAction = { communityEditFragment.sendToVerificationView() }
        }
        // Nothing is shown if the fragment is detached.
        UIErrorEntity.showGenericError(errorEntity, activity)
    }
}
