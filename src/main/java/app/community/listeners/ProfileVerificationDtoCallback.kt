/*
 * Clears the fragment's in-progress flag and hands the user from the verification response back to
 * the fragment.
 */
package app.community.listeners

import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.user.model.VerificationDto

/**
 * Callback for a successful verification request of ProfileVerificationFragment
 */
internal class ProfileVerificationDtoCallback(private val profileFragment: ProfileVerificationFragment)
    : (VerificationDto) -> Unit {

    override fun invoke(verificationDto: VerificationDto) {
        // Reset before onVerificationSuccess runs, so that call sees the flag already false.
        profileFragment.verificationInProgress = false
        profileFragment.onVerificationSuccess(verificationDto.user)
    }
}
