/*
 * Carries a preformatted from and to text pair as a Parcelable value.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class DailyOpeningHoursEntity(
    val formattedFrom: String,
    val formattedTo: String
) : Parcelable
