/*
 * Handles a failed login after code verification by saving the user as logged out, then
 * re-enabling the button and posting the error's message id.
 */
package app.membership

import com.bratanor.citycon.community.viewmodels.CodeVerificationModel
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.user.model.User

class LoginFailureHandler(
    private val model: CodeVerificationModel,
    private val user: User
) :
    (ApiErrorEntity) -> Unit {

    override fun invoke(entity: ApiErrorEntity) {
        // mark the stored user as logged out
        user.loggedIn = false
        model.userRepository.save(user)

        // Re-enabling the button lets the user submit again after the error.
        model.buttonEnabled.value = true
        model.genericError.value = ArchitectureEvent(entity.errorMessagesId)
    }
}
