/*
 * Stores the received localizations on the fragment, flags them as received, and then rebuilds the
 * view, so setupView sees the new map.
 */
package app.parking.benefit

import com.bratanor.citycon.community.fragment.parking.ParkingBenefitFragment
import com.bratanor.hyperinutils.models.Localizations

class ParkingLocalizationsCallback(val fragment: ParkingBenefitFragment): (Localizations) -> Unit {

    override fun invoke(localizations: Localizations) {
        fragment.localizations = localizations.localizationsMap
        fragment.localizationsReceived = true
        fragment.setupView()
    }
}
