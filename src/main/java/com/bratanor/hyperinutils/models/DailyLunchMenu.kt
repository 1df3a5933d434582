/*
 * Holds one day's lunch menu text and its date; Gson reads the day through ApiDateFormatAdapter,
 * and the class is both Serializable and Parcelable.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.bratanor.hyperinutils.adapter.DateAdapter
import java.io.Serializable
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DailyLunchMenu(
    val lunchMenu: String,
    @JsonAdapter(DateAdapter.ApiDateFormatAdapter::class) val day: Date
) : Serializable, Parcelable
