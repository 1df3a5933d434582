/*
 * Runs when a verification request has been sent. It stores the current time under the
 * verification-sent key, signals the send, and re-enables the button, and it ignores the string
 * result.
 */
package app.membership

import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import java.util.Date

class VerificationSentHandler(val owner: VerificationSentHolder): (String) -> Unit {

    override fun invoke(it: String) {
        owner.model.apply {
            preferences.putDate(AppPreferences.Keys.VERIFICATION_SENT_DATE, Date())
            verificationRequestSent.value = ArchitectureEvent(true)
            buttonEnabled.value = true
        }
    }
}
