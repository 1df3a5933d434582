/*
 * Handles a verification error by passing it to the view model's handleApiErrorEntity. The block
 * it supplies calls onVerificationSuccess with the stored verification data, center, activity and
 * user type.
 */
package login.callbacks

import android.app.Activity
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.login.viewmodel.LoginViewModel
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.model.VerificationDto

class VerificationErrorHandler(
    val model: LoginViewModel,
    val dto: VerificationDto,
    val center: ShoppingCenter,
    val activity: Activity,
    val userType: CommonUserInterface.UserType?
) : Function1<ApiErrorEntity, Unit> {

    override fun invoke(entity: ApiErrorEntity) = with(model) {
        // Unlike the login error path, no user state is changed before the error is handled.
        handleApiErrorEntity(entity) {
            onVerificationSuccess(dto, center, activity, userType)
        }
    }
}
