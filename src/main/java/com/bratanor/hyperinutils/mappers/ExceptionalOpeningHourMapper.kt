/*
 * Builds an exceptional opening hour entity from the DTO's date, open value, reason and whatever
 * its getOpeningHours returns.
 */
package com.bratanor.hyperinutils.mappers

import com.bratanor.hyperinutils.models.ExceptionalOpeningHourDto
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourEntity

class ExceptionalOpeningHourMapper : Mapper<ExceptionalOpeningHourDto, ExceptionalOpeningHourEntity> {
    override fun map(model: ExceptionalOpeningHourDto) = ExceptionalOpeningHourEntity(
        model.date,
        model.open,
        model.reason,
        model.getOpeningHours()
    )
}
