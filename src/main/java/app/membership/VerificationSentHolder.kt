package app.membership

import com.bratanor.citycon.community.viewmodels.CodeVerificationModel

/**
 * The verification-code request whose sent handler reaches its model.
 */
interface VerificationSentHolder {
    val model: CodeVerificationModel
}
