/*
 * Passes loaded offers straight to the offer fragment's offersDataFinished callback.
 */
package app.lannorio.listeners

import com.bratanor.lannorio.fragment.CityconOfferFragment
import com.bratanor.hyperinutils.models.Offers

class OffersDataFinishedHandler(private val fragment: CityconOfferFragment): (Offers) -> Unit {
    override fun invoke(offers: Offers) {
        fragment.offersDataFinished(offers)
    }
}
