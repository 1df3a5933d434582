/*
 * Closure that switches the main view from parking to membership when executed, and ignores its
 * argument.
 */
package app.parking.benefit

import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.hyperinutils.helpers.Closure

class ParkingToMembershipClosure<T>(val view: CityconMainView?) : Closure<Void> {

    override fun execute(t: Void?) {
        view!!.convertParkingToMembershipView()
    }
}
