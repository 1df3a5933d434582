/*
 * Reports a failed teaser-coupon request. Only a GenericApiError posts its message id as a generic
 * error event, and other error types are ignored.
 */
package app.membership

import androidx.lifecycle.MutableLiveData
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.GenericApiError

class TeaserCouponsErrorHandler(private val parent: MembershipCouponsTrigger<*>) :
    (ApiErrorEntity) -> Unit {

    override fun invoke(apiErrorEntity: ApiErrorEntity) {
        if (apiErrorEntity is GenericApiError) {
            (parent.model.genericError as MutableLiveData).value = ArchitectureEvent(apiErrorEntity.errorMessagesId)
        }
    }
}
