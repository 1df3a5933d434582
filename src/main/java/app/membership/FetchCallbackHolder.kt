package app.membership

import com.bratanor.citycon.community.viewmodels.CodeVerificationModel

/**
 * The verification request whose success callback reaches its model.
 */
interface FetchCallbackHolder {
    val model: CodeVerificationModel
}
