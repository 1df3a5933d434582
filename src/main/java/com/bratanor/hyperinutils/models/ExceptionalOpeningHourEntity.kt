/*
 * Parcelable record of an exceptional day that holds its hours as a ready string; @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Keep
@Parcelize
data class ExceptionalOpeningHourEntity(
        val date: Date,
        val open: Boolean,
        val reason: String,
        val openingHours: String
) : Parcelable
