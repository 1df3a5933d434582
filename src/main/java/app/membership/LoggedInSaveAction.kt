/*
 * Completes a successful code verification: it signals a valid code, marks the user logged in,
 * saves them, and then starts the registration service.
 */
package app.membership

import com.bratanor.citycon.community.viewmodels.CodeVerificationModel
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.user.model.User

class LoggedInSaveAction(private val model: CodeVerificationModel, private val user: User) :
    () -> Unit {

    override fun invoke() {
        model.codeIsValid.value = ArchitectureEvent(true)
        user.loggedIn = true
        model.userRepository.save(user)
        model.communityProxy.startRegistrationService(model.application)
    }
}
