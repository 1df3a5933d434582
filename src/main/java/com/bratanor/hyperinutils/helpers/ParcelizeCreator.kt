/*
 * Adds a CREATOR property to the companions of three opening-hours DTOs, with each getter
 * delegating to GetParcelizeCreator. The getters keep no cache, so every read calls the matching
 * GetParcelizeCreator method again.
 */
package com.bratanor.hyperinutils.helpers

import android.os.Parcelable
import com.bratanor.hyperinutils.models.DailyOpeningHoursDto
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourDto
import com.bratanor.hyperinutils.models.UnformattedOpeningHoursDto

val UnformattedOpeningHoursDto.Companion.CREATOR: Parcelable.Creator<UnformattedOpeningHoursDto>
    get() {
        return GetParcelizeCreator.getOpeningHoursCreator()
    }

val DailyOpeningHoursDto.Companion.CREATOR: Parcelable.Creator<DailyOpeningHoursDto>
    get() {
        return GetParcelizeCreator.getDailyOpeningHoursCreator()
    }

val ExceptionalOpeningHourDto.Companion.CREATOR: Parcelable.Creator<ExceptionalOpeningHourDto>
    get() {
        return GetParcelizeCreator.getExceptionalOpeningHourCreator()
    }
