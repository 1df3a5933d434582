/*
 * Converts a highlighted store DTO into an entity, copying the id, opening hours highlight and
 * name as they are.
 */
package com.bratanor.hyperinutils.mappers

import com.bratanor.hyperinutils.models.HighlightedStoreDto
import com.bratanor.hyperinutils.models.HighlightedStoreEntity

class HighlightedStoreMapper : Mapper<HighlightedStoreDto, HighlightedStoreEntity> {
    /**
     * Each unformatted hours entry is mapped by a new UnformattedOpeningHoursMapper into a mutable
     * list.
     */
    override fun map(model: HighlightedStoreDto) = HighlightedStoreEntity(
        model.id,
        model.openingHoursHighlight,
        model.name,
        model.unformattedOpeningHours.map { UnformattedOpeningHoursMapper().map(it) }.toMutableList()
    )
}
