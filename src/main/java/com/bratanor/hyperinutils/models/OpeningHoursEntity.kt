/*
 * Holds the three opening-hour lists as entity types in one value that can be passed in a Parcel.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class OpeningHoursEntity(
    val shoppingCenterOpeningHourEntities: List<UnformattedOpeningHoursEntity>,
    val highlightedStoresOpeningHourEntities: List<HighlightedStoreEntity>,
    val exceptionalOpeningHourEntities: List<ExceptionalOpeningHourEntity>
) : Parcelable
