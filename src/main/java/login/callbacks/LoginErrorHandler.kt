/*
 * Handles a failed login call by marking the user as logged out and saving them. It then passes
 * the error to the view model's handleApiErrorEntity with a block that calls
 * updateAPIOfSuccessfulLogin for the same user.
 */
package login.callbacks

import android.app.Activity
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.login.viewmodel.LoginViewModel
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.model.User

class LoginErrorHandler(
    val model: LoginViewModel,
    val user: User,
    val statusCode: Int,
    val activity: Activity,
    val userType: CommonUserInterface.UserType?
) : Function1<ApiErrorEntity, Unit> {

    override fun invoke(entity: ApiErrorEntity) = with(model) {
        // The logged-out state is saved before the error is handled, whatever the block later
        // does.
        user.loggedIn = false
        userRepository.save(user)

        handleApiErrorEntity(entity) {
            updateAPIOfSuccessfulLogin(user, statusCode, activity, userType)
        }
    }
}
