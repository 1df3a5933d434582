/*
 * Maps a parking-benefit API error to an action: an expired session logs out with 401, a missing
 * user logs out with 404, and any other error shows a generic error for its message id.
 */
package app.parking.benefit

import com.bratanor.citycon.community.fragment.parking.ParkingBenefitFragment
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.UserNotFoundError
import com.bratanor.hyperinutils.data.response.UserSessionExpiredError
import com.bratanor.hyperinutils.helpers.ErrorHelper.showGenericError

class ParkingBenefitErrorHandler(val fragment: ParkingBenefitFragment) :
    (ApiErrorEntity) -> Unit {

    override fun invoke(entity: ApiErrorEntity) {
        if (entity is UserSessionExpiredError) {
            fragment.logout(401)
        } else if (entity is UserNotFoundError) {
            fragment.logout(404)
        } else {
            // The fragment must be attached here, because activity!! throws otherwise.
            showGenericError(fragment.activity!!, entity.errorMessagesId)
        }
    }
}
