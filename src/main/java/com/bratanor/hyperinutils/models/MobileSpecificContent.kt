/*
 * Describes a dated content item with an optional link; it is Serializable so it can be passed as
 * a whole.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Calendar
import java.util.Date

@Keep
data class MobileSpecificContent constructor (
        var id: Long,
        var title: String,
        var description: String,
        var linkText: String?,
        var linkUrl: String?,
        var hoursToShowAgain: Int,
        var startDate: Date,
        var endDate: Date
) : Serializable {
    /**
     * Uses the default time zone and leaves endDate unchanged. For example, 5 March 10:00 becomes
     * 5 March 23:59:59.999, so the end date counts as inclusive.
     */
    fun getEndDateAtEndOfDay(): Date {
        val c = Calendar.getInstance()
        c.time = endDate

        c.set(Calendar.HOUR_OF_DAY, 23)
        c.set(Calendar.MINUTE, 59)
        c.set(Calendar.SECOND, 59)
        c.set(Calendar.MILLISECOND, 999)

        return c.time
    }
}
