/*
 * Reacts to a login check result on the benefits screen passed as receiver. Nothing happens when
 * logout is false.
 */
package unnamed

import com.bratanor.calveLin.activity.MobileBenefitsView
import com.bratanor.user.helper.LoyaltyErrorHandler

class MobileBenefitsLoginLambda(val kind: Int, val receiver :Any): (Boolean) -> Unit{
    override fun invoke(logout: Boolean) {
        when (kind) {
            // Kind 0 reports a document that is not approved. Kinds 1 and 2 log out with code 401
            // or 404.
            0 -> if (logout) LoyaltyErrorHandler.onUserDocumentNotApproval(receiver as MobileBenefitsView)
            1 -> if (logout) (receiver as MobileBenefitsView).calveLinHelper.logout(401, receiver)
            2 -> if (logout) (receiver as MobileBenefitsView).calveLinHelper.logout(404, receiver)
            else -> throw NullPointerException()
        }
    }
}
