/*
 * Forwards the verified user to the holder's model through onVerificationSuccess.
 */
package app.membership

import com.bratanor.user.model.User

class VerificationSuccessCallback(val owner: FetchCallbackHolder): (User) -> Unit {

    override fun invoke(userDto: User) {
        owner.model.onVerificationSuccess(userDto)
    }
}
