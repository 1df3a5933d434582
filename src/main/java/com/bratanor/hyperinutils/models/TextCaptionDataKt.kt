/*
 * Turns opening-hour entities into TextCaptionData rows and shows closed days in the error color.
 */
@file:JvmName("TextCaptionDataKt")

package com.bratanor.hyperinutils.models

import android.content.Context

import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.OpeningStatus
import com.bratanor.hyperinutils.helpers.UnformattedOpeningHourHelper

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Each call builds a new helper from the context, and that helper supplies both the day text and
 * the hours text.
 */
fun UnformattedOpeningHoursEntity.toTextCaptionData(context: Context): TextCaptionData {
    val unformattedOpeningHourHelper = UnformattedOpeningHourHelper(context)
    // Compares the status string to the enum constant's name. Only an exact CLOSED match gets the
    // error color.
    if(this.openingStatus == OpeningStatus.CLOSED.name){
        return TextCaptionData(unformattedOpeningHourHelper.formattedDay(this),
                unformattedOpeningHourHelper.formattedHours(this),
                R.color.error_color)
    }else{
        return TextCaptionData(unformattedOpeningHourHelper.formattedDay(this),
                unformattedOpeningHourHelper.formattedHours(this))
    }
}

fun ExceptionalOpeningHourEntity.toTextCaptionData(context: Context): TextCaptionData {
    val sdfMain = SimpleDateFormat(context.getString(R.string.date_format_main), Locale.getDefault())
    // Open entries show their own hours string. Closed entries show the store-closed string in the
    // error color.
    return if (this.open) {
        TextCaptionData(sdfMain.format(this.date), this.openingHours)
    } else {
        TextCaptionData(sdfMain.format(this.date), context.getString(R.string.store_closed), R.color.error_color)
    }
}
