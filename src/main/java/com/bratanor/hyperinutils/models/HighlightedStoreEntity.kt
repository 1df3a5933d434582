/*
 * Parcelable store record combining an id, a name, a highlight flag, unformatted opening hours and
 * exceptional opening hours.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class HighlightedStoreEntity @JvmOverloads constructor(
        val id: Long,
        val openingHoursHighlight: Boolean,
        val name: String,
        val unformattedOpeningHourEntities: MutableList<UnformattedOpeningHoursEntity>,
        var storeExceptionalOpeningHourEntities: List<ExceptionalOpeningHourEntity> = emptyList()
) : Parcelable
