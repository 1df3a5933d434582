/*
 * Serves as the success callback for exceptional opening hours: it maps each DTO to an entity with
 * a new ExceptionalOpeningHourMapper, then passes the whole list to successListener in one call.
 */
package com.bratanor.hyperinutils.repositories

import com.bratanor.hyperinutils.mappers.ExceptionalOpeningHourMapper
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourDto
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourEntity

class ExceptionalOpeningHoursSuccessAdapter
(private val successListener: (List<ExceptionalOpeningHourEntity>) -> Unit) : (List<ExceptionalOpeningHourDto>) -> Unit {

    override fun invoke(dtoList: List<ExceptionalOpeningHourDto>) {
        val entityList = dtoList.map { ExceptionalOpeningHourMapper().map(it) }
        successListener.invoke(entityList)
    }
}
