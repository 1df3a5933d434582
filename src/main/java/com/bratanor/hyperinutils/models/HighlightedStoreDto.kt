/*
 * Parcelable store summary with a flag for highlighting opening hours and the raw hour entries;
 * @Keep stops code shrinking from removing or renaming it.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class HighlightedStoreDto(
    val id: Long,
    val openingHoursHighlight: Boolean,
    val name: String,
    val unformattedOpeningHours: List<UnformattedOpeningHoursDto>
) : Parcelable
