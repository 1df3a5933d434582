/*
 * Turns an opening-hours entity into display text: a day label or day range, plus either one or
 * two time spans or a closed or by-appointment label. All strings are read from app resources
 * once, at construction. Day digits stored in the entity are used as indexes into orderedDays.
 */
package com.bratanor.hyperinutils.helpers

import android.content.Context
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.models.UnformattedOpeningHoursEntity

class UnformattedOpeningHourHelper(context: Context) {

    private val dayLabels = context.resources.getStringArray(R.array.day_labels)
    private val closedText = context.resources.getString(R.string.store_closed)
    private val appointmentText = context.resources.getString(R.string.store_by_appointment)

    // Day labels reordered so that the last label (index 6) comes first
    val orderedDays = with(dayLabels.toMutableList()) {
        // With labels [A, B, C, D, E, F, G], removeAt(6) takes G and add(0) puts it first, giving
        // [G, A, B, C, D, E, F]; the resource array needs at least seven entries.
        add(0, removeAt(6))
        toTypedArray()
    }

    fun formattedDay(unformattedOpeningHoursEntity: UnformattedOpeningHoursEntity): String {
        val days = unformattedOpeningHoursEntity.days
        // For days "14" only the first and last characters are read, giving
        // orderedDays[1]-orderedDays[4]; a single character like "3" gives orderedDays[3]. Each
        // character must be a digit that is a valid index.
        return if (days.length != 1) {
            val range = Pair(days.first().toString().toInt(), days.last().toString().toInt())
            "${orderedDays[range.first]}-${orderedDays[range.second]}"
        } else orderedDays[days.toInt()]
    }

    fun formattedHours(unformattedOpeningHoursEntity: UnformattedOpeningHoursEntity): String {
        val openingStatus = unformattedOpeningHoursEntity.openingStatus
        val dailyOpeningHourEntities = unformattedOpeningHoursEntity.dailyOpeningHourEntities
        // OPEN expects a non-null list with at least one entry; a second entry is added after " /
        // ", and any later entries are ignored.
        return if (openingStatus == OpeningStatus.OPEN.name) {
            buildString {
                append("${dailyOpeningHourEntities!![0].formattedFrom} - ${dailyOpeningHourEntities[0].formattedTo}")
                if (dailyOpeningHourEntities.size > 1) append(" / ").apply {
                    append("${dailyOpeningHourEntities[1].formattedFrom} - ${dailyOpeningHourEntities[1].formattedTo}")
                }
            }
        } else {
            // Any status other than OPEN or CLOSED shows the by-appointment text.
            if (openingStatus == OpeningStatus.CLOSED.name) closedText else appointmentText
        }
    }
}
