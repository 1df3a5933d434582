/*
 * Handles a failed code-verification request by re-enabling the model's button and posting the
 * error's message id as a one-shot generic error event.
 */
package app.membership

import com.bratanor.citycon.community.viewmodels.CodeVerificationModel
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity

class CodeVerificationErrorHandler(val model: CodeVerificationModel) :
    (ApiErrorEntity) -> Unit {

    override fun invoke(entity: ApiErrorEntity) {
        model.buttonEnabled.value = true
        model.genericError.value = ArchitectureEvent(entity.errorMessagesId)
    }
}
