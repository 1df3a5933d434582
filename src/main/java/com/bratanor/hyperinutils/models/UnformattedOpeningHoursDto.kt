/*
 * Parcelable model pairing a days label and opening status with optional daily opening hours.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class UnformattedOpeningHoursDto(
    val days: String,
    val openingStatus: String,
    val dailyOpeningHours: List<DailyOpeningHoursDto>? = listOf()
) : Parcelable {
    /**
     * Empty companion lets other code declare companion extension functions on this type.
     */
    companion object
}
