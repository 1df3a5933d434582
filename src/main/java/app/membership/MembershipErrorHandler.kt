/*
 * Forwards an API error from a membership request to the view model's handleApiErrorEntity, which
 * decides how the error is shown.
 */
package app.membership

import com.bratanor.citycon.community.viewmodels.MyMembershipViewModel
import com.bratanor.hyperinutils.data.response.ApiErrorEntity

class MembershipErrorHandler(private val model: MyMembershipViewModel) :
    (ApiErrorEntity) -> Unit {

    override fun invoke(apiErrorEntity: ApiErrorEntity) {
        model.handleApiErrorEntity(apiErrorEntity)
    }
}
