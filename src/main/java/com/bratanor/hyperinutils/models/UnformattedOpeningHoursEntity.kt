/*
 * Parcelable opening-hours record holding DailyOpeningHoursEntity items; the list defaults to
 * empty but still accepts an explicit null.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class UnformattedOpeningHoursEntity(
    val days: String,
    val openingStatus: String,
    val dailyOpeningHourEntities: List<DailyOpeningHoursEntity>? = listOf()
) : Parcelable
