/*
 * Parcelable record of one day's exception to a store's usual hours, which turns its hidden hour
 * and minute fields into a display range.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class ExceptionalOpeningHourDto(
    val date: Date,
    private val fromHour: Int,
    private val fromMinute: Int,
    private val toHour: Int,
    private val toMinute: Int,
    val open: Boolean,
    val reason: String
) : Parcelable {

    companion object

    fun getOpeningHours(): String {
        var openingHours = String.format("%d", fromHour)
        // Zero minutes are left out and other minutes are zero-padded, so 9:00 to 17:05 gives "9 -
        // 17:05".
        if (fromMinute > 0) {
            openingHours += String.format(":%02d", fromMinute)
        }
        openingHours += " - "
        openingHours += String.format("%d", toHour)
        if (toMinute > 0) {
            openingHours += String.format(":%02d", toMinute)
        }
        return openingHours
    }
}
