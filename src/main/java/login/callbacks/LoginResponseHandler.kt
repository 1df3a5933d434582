/*
 * Sends a login response user to one of three outcomes on the view model: a terms prompt event, a
 * not-personnel error event, or updateAPIOfSuccessfulLogin with the verification status code.
 */
package login.callbacks

import android.app.Activity
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.login.viewmodel.LoginViewModel
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.model.User
import com.bratanor.user.model.VerificationDto

class LoginResponseHandler(
    val model: LoginViewModel,
    val center: ShoppingCenter,
    val userType: CommonUserInterface.UserType?,
    val dto: VerificationDto,
    val activity: Activity
) : Function1<User, Unit> {

    override fun invoke(responseUser: User) = with(model) {
        // Branches are checked in order, so a personnel user who has not accepted the terms gets
        // the terms prompt even on an INTRANET login.
        when {
            // The explicit true and false checks mean a null flag skips this branch.
            responseUser.personnelUser == true
                    && responseUser.termsOfServiceAccepted == false
                    && commonUserProxy.isCommunityFeatureEnabled(center) -> {
                personnelNoTermsAcceptedData.value = ArchitectureEvent(true)
            }

            userType == CommonUserInterface.UserType.INTRANET
                    && responseUser.personnelUser != true -> {
                notPersonnelErrorData.value = ArchitectureEvent(true)
            }

            else -> updateAPIOfSuccessfulLogin(
                responseUser,
                dto.statusCode,
                activity,
                userType
            )
        }
    }
}
