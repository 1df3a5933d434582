/*
 * Picks up to n offers at random, preferring offers with images, then offers without images whose
 * store has a non-empty logo URL, then the rest. Each of the three tiers is shuffled on its own,
 * and later tiers only fill the slots the earlier ones left empty.
 */
package com.bratanor.hyperinutils.helpers

import com.google.common.base.Strings
import com.bratanor.hyperinutils.models.Offer
import com.bratanor.hyperinutils.models.Offers
import java.util.Collections

class OffersHelper {
    companion object {

        fun getRandomOffers(offers: Offers, n: Int): Offers {
            val offersWithImages: ArrayList<Offer> = arrayListOf()
            offersWithImages.addAll(offers.get().filter { it.images.isNotEmpty() })
            Collections.shuffle(offersWithImages)

            val offersWithOnlyLogo: ArrayList<Offer> = arrayListOf()
            offersWithOnlyLogo.addAll(offers.get().filter { it.images.isEmpty() && it.store != null && !Strings.isNullOrEmpty(it.store.logoURL) })
            Collections.shuffle(offersWithOnlyLogo)

            val offersWithoutImages: ArrayList<Offer> = arrayListOf()
            // Membership is checked with contains, so this tier holds every offer matched by
            // neither earlier filter.
            offersWithoutImages.addAll(offers.get()
                    .filter { !offersWithImages.contains(it) }
                    .filter { !offersWithOnlyLogo.contains(it) })
            Collections.shuffle(offersWithoutImages)

            val newOffers = Offers()

            newOffers.get().addAll(offersWithImages.take(n))

            // Example: n = 5 with 3 image offers leaves 2 slots for this tier.
            newOffers.get().addAll(offersWithOnlyLogo.take(n - newOffers.get().size))

            newOffers.get().addAll(offersWithoutImages.take(n - newOffers.get().size))

            return newOffers
        }
    }
}
