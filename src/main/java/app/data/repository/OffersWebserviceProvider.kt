/*
 * Builds a fresh OffersWebservice tied to the repository's application context every time this
 * no-argument function is invoked.
 */
package app.data.repository

import com.bratanor.hyperinutils.helpers.OffersWebservice
import com.bratanor.hyperinutils.repositories.OffersRepository

class OffersWebserviceProvider(private val repository: OffersRepository) : Function0<OffersWebservice> {

    override fun invoke(): OffersWebservice {
        return OffersWebservice(repository.applicationContext)
    }

}
