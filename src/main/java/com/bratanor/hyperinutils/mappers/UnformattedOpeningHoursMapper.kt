/*
 * Maps the DTO's days and opening status into the entity unchanged, and its daily opening hours
 * entry by entry.
 */
package com.bratanor.hyperinutils.mappers

import com.bratanor.hyperinutils.models.UnformattedOpeningHoursDto
import com.bratanor.hyperinutils.models.UnformattedOpeningHoursEntity

class UnformattedOpeningHoursMapper : Mapper<UnformattedOpeningHoursDto, UnformattedOpeningHoursEntity> {
    /**
     * A null dailyOpeningHours list stays null instead of becoming an empty list.
     */
    override fun map(model: UnformattedOpeningHoursDto) = UnformattedOpeningHoursEntity(
        model.days,
        model.openingStatus,
        model.dailyOpeningHours?.map { DailyOpeningHoursMapper().map(it) }
    )
}
