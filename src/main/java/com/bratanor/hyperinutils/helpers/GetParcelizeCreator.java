/*
 * Exposes the Parcelable creators of three opening-hours models through static methods. The Keep
 * annotation stops shrinking tools from removing or renaming the class, so callers that reach it
 * by name still find it.
 */
package com.bratanor.hyperinutils.helpers;

import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bratanor.hyperinutils.models.DailyOpeningHoursDto;
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourDto;
import com.bratanor.hyperinutils.models.UnformattedOpeningHoursDto;

@Keep
public class GetParcelizeCreator {

    @NonNull
    public static Parcelable.Creator<DailyOpeningHoursDto> getDailyOpeningHoursCreator() {
        return DailyOpeningHoursDto.CREATOR;
    }

    @NonNull
    public static Parcelable.Creator<ExceptionalOpeningHourDto> getExceptionalOpeningHourCreator() {
        return ExceptionalOpeningHourDto.CREATOR;
    }

    @NonNull
    public static Parcelable.Creator<UnformattedOpeningHoursDto> getOpeningHoursCreator() {
        return UnformattedOpeningHoursDto.CREATOR;
    }
}
