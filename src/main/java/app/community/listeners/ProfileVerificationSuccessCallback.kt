package app.community.listeners

import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.user.model.User

/**
 * Verification success callback for ProfileVerificationFragment: saves the logged-in user and notifies the listener
 */
internal class ProfileVerificationSuccessCallback(private val profileFragment: ProfileVerificationFragment)
    : (User) -> Unit {

    override fun invoke(user: User) {
        // Marks the user as logged in before saving, so the stored copy carries the flag. The
        // listener is only notified after the save.
        user.isLoggedIn = true
        profileFragment.userRepository.save(user)
        profileFragment.listener?.onVerificationSuccess()
    }
}
