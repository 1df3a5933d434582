package app.community.listeners

import android.view.View
import com.bratanor.citycon.community.fragment.CommunityEditFragment

/**
 * Hides the progress view and opens the verification view
 */
internal class CommunityEditVerificationCallback(private val communityEditFragment: CommunityEditFragment)
    : () -> Unit {

    override fun invoke() {
        // Hides the progress view before opening the verification view.
        communityEditFragment.mProgress.visibility = View.GONE
        communityEditFragment.sendToVerificationView()
    }
}
