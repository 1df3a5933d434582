/*
 * Serves as the success callback: converts the OpeningHoursDto with a new OpeningHoursMapper and
 * passes the resulting entity to successListener.
 */
package com.bratanor.hyperinutils.repositories

import com.bratanor.hyperinutils.mappers.OpeningHoursMapper
import com.bratanor.hyperinutils.models.OpeningHoursDto
import com.bratanor.hyperinutils.models.OpeningHoursEntity

class OpeningHoursSuccessAdapter(
    private val successListener: (OpeningHoursEntity) -> Unit
) : (OpeningHoursDto) -> Unit {

    override fun invoke(dto: OpeningHoursDto) {
        successListener.invoke(OpeningHoursMapper().map(dto))
    }
}
