/*
 * Wraps a single OpeningHoursDto in a Parcelable class whose parcel code is generated by
 * @Parcelize.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class OpeningHoursDataClassDto constructor(
    val openingHours: OpeningHoursDto
) : Parcelable
