/*
 * Copies a daily opening hours DTO's formatted from and to values into a new entity, in that
 * order.
 */
package com.bratanor.hyperinutils.mappers

import com.bratanor.hyperinutils.models.DailyOpeningHoursDto
import com.bratanor.hyperinutils.models.DailyOpeningHoursEntity

class DailyOpeningHoursMapper : Mapper<DailyOpeningHoursDto, DailyOpeningHoursEntity> {
    override fun map(model: DailyOpeningHoursDto) = DailyOpeningHoursEntity(
        model.formattedFrom,
        model.formattedTo
    )
}
