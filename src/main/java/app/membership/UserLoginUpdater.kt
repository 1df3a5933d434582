/*
 * Passes the user returned by a successful login request to the model's
 * updateAPIOfSuccessfulLogin.
 */
package app.membership

import com.bratanor.citycon.community.viewmodels.CodeVerificationModel
import com.bratanor.user.model.User

class UserLoginUpdater(val model: CodeVerificationModel): (User) -> Unit {

    override fun invoke(responseUser: User) {
        model.updateAPIOfSuccessfulLogin(responseUser)
    }
}
