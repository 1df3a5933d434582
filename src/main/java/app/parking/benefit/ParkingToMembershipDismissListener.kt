/*
 * Switches the main view from parking to membership whenever the dialog it listens to is
 * dismissed. The view must not be null.
 */
package app.parking.benefit

import android.content.DialogInterface
import com.bratanor.lannorio.activity.CityconMainView

class ParkingToMembershipDismissListener(val view: CityconMainView?) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        view!!.convertParkingToMembershipView()
    }
}
