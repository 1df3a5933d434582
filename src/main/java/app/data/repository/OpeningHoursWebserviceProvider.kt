/*
 * Works as a no-argument factory: each invoke builds a new OpeningHoursWebservice from the
 * application context held by the given OpeningHourRepository.
 */
package app.data.repository

import com.bratanor.hyperinutils.data.OpeningHoursWebservice
import com.bratanor.hyperinutils.repositories.OpeningHourRepository

class OpeningHoursWebserviceProvider(private val repository: OpeningHourRepository) : Function0<OpeningHoursWebservice> {

    override fun invoke(): OpeningHoursWebservice {
        return OpeningHoursWebservice(repository.applicationContext)
    }

}
