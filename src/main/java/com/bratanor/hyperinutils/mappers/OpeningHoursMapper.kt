/*
 * Assembles opening hours from a DTO by mapping its center hours, highlighted stores and
 * exceptional hours element by element, creating a new matching mapper for each element.
 */
package com.bratanor.hyperinutils.mappers

import com.bratanor.hyperinutils.models.OpeningHoursDto
import com.bratanor.hyperinutils.models.OpeningHoursEntity

class OpeningHoursMapper : Mapper<OpeningHoursDto, OpeningHoursEntity> {
    override fun map(model: OpeningHoursDto) = OpeningHoursEntity(
        model.shoppingCenterOpeningHours.map { UnformattedOpeningHoursMapper().map(it) },
        model.highlightedStores.map { HighlightedStoreMapper().map(it) },
        model.exceptionalOpeningHours.map { ExceptionalOpeningHourMapper().map(it) }
    )
}
