/*
 * Parcelable validity window with string publish and expiration dates, hour bounds, a whole-day
 * flag and excluded dates.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class ValidityDto(
    val publishDate: String,
    val expirationDate: String,
    val validFromHour: Int,
    val validToHour: Int,
    val validWholeDay: Boolean,
    val excludedDates: List<String>
) : Parcelable
