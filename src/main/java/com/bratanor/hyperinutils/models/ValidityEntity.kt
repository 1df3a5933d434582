/*
 * Parcelable validity record whose fields mirror ValidityDto, prepared for Room storage.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.TypeConverters
import com.bratanor.hyperinutils.db.Converters
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
@TypeConverters(Converters.ExcludedDates::class)
data class ValidityEntity(
    val publishDate: String,
    val expirationDate: String,
    val validFromHour: Int,
    val validToHour: Int,
    val validWholeDay: Boolean,
    val excludedDates: List<String>
) : Parcelable
