/*
 * Formats a start date and an optional end date into one display string, using three date patterns
 * read from app string resources.
 */
package com.bratanor.hyperinutils.models

import android.annotation.SuppressLint
import android.content.Context
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.DateHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

data class DateRange(
    var from: Date,
    var to: Date?
) {
    @SuppressLint("SimpleDateFormat")
    fun getText(ctx: Context): String {
        val formatLong = ctx.getString(R.string.mobile_benefits_date_format_long)
        val formatStandard = ctx.getString(R.string.mobile_benefits_date_format)
        val formatShort = ctx.getString(R.string.mobile_benefits_date_format_short)
        val yearsMatch = DateHelper.isSameYear(from, to)

        // The defaults assume the same year and month: the start uses the short pattern and the
        // end uses the standard one.
        var fromFormat: DateFormat = SimpleDateFormat(formatShort)
        var toFormat: DateFormat = SimpleDateFormat(formatStandard)

        if (!yearsMatch)
            toFormat = SimpleDateFormat(formatLong)

        // If the years differ, both ends use the long pattern; within one year, a different month
        // raises the start to the standard pattern.
        if (!yearsMatch)
            fromFormat = SimpleDateFormat(formatLong)
        else {
            if (!DateHelper.isSameMonth(from, to))
                fromFormat = SimpleDateFormat(formatStandard)
        }

        // With no end date, only the start is shown, in the standard pattern.
        return if (to != null) {
            "${fromFormat.format(from)}-${toFormat.format(to!!)}"
        } else {
            SimpleDateFormat(formatStandard).format(from)
        }
    }
}
