/*
 * Opens the parking screen: invoking it starts, from the given activity, the activity class that
 * the helper exposes as parkingActivity.
 */
package app.deeplink.actions

import android.app.Activity
import android.content.Intent
import com.bratanor.hyperinutils.helpers.ParkingDeepLinkHelper

class ParkingDeepLinkAction(
    private val helper: ParkingDeepLinkHelper,
    private val activity: Activity
) : Function0<Unit> {

    override fun invoke() {
        activity.startActivity(Intent(activity, helper.parkingActivity))
    }

}
