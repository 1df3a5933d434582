/*
 * Completes a login: it marks the user as logged in and saves them, registers a token for the
 * activity, then hands the status code and user type to the proxy for the activity transition.
 */
package login.callbacks

import android.app.Activity
import com.bratanor.login.viewmodel.LoginViewModel
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.model.User

class LoginSuccessAction(
    val model: LoginViewModel,
    val user: User,
    val activity: Activity,
    val statusCode: Int,
    val userType: CommonUserInterface.UserType?
) : Function0<Unit> {

    override fun invoke() {
        user.loggedIn = true
        model.userRepository.save(user)
        model.commonUserProxy.registerToken(activity)
        model.commonUserProxy.activityTransition(activity, statusCode, userType)
    }
}
