/*
 * Holds one day's opening hours as private from/to strings, which callers read only through the
 * formatted getters; each read passes the raw value to trimMinutesIfNeeded again.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.bratanor.hyperinutils.helpers.DateHelper
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class DailyOpeningHoursDto(
    private val from: String,
    private val to: String,
) : Parcelable {
    val formattedFrom: String
        get() = DateHelper.trimMinutesIfNeeded(from)

    val formattedTo: String
        get() = DateHelper.trimMinutesIfNeeded(to)

    companion object

}
