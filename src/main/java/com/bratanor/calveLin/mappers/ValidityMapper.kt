/*
 * Copies a validity DTO field by field into a ValidityEntity, with no defaults or conversion.
 * CouponMapper uses it for each coupon's validity.
 */
package com.bratanor.calveLin.mappers

import com.bratanor.hyperinutils.mappers.Mapper
import com.bratanor.hyperinutils.models.ValidityDto
import com.bratanor.hyperinutils.models.ValidityEntity

class ValidityMapper: Mapper<ValidityDto, ValidityEntity> {
    override fun map(model: ValidityDto): ValidityEntity {
        return ValidityEntity(
                publishDate = model.publishDate,
                expirationDate = model.expirationDate,
                validFromHour = model.validFromHour,
                validToHour = model.validToHour,
                validWholeDay = model.validWholeDay,
                excludedDates = model.excludedDates
        )
    }

}
