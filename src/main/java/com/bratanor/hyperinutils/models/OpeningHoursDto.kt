/*
 * Groups regular, highlighted-store and exceptional opening hours into one value that can be
 * passed in a Parcel.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class OpeningHoursDto(
    val shoppingCenterOpeningHours: List<UnformattedOpeningHoursDto>,
    val highlightedStores: List<HighlightedStoreDto>,
    val exceptionalOpeningHours: List<ExceptionalOpeningHourDto>
) : Parcelable {
}
