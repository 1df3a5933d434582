package app.coupon

import com.bratanor.calveLin.viewmodels.CouponsViewModel

/**
 * The user-sync error callback of [CouponsViewModel], seen from the retry it hands out.
 */
interface UserSaveCallbackHolder {
    val outer: CouponsViewModel
}
