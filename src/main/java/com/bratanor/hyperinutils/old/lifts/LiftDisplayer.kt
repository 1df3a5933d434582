/*
 * Picks which mobile-specific content to show and opens it in MobileLiftView. contentData walks
 * the list in order and hands the first eligible item to showLift. showLift checks that lift's
 * show-again flag, records its id and the current time through LiftDisplayData, then starts the
 * activity.
 */
package com.bratanor.hyperinutils.old.lifts

import android.content.Context
import android.content.Intent
import com.bratanor.hyperinutils.activity.MobileLiftView
import com.bratanor.hyperinutils.models.MobileSpecificContent
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object LiftDisplayer {

    fun showLift(lift: MobileSpecificContent, context: Context) {
        val preferences = AppPreferences.getInstance(context)
        val showAgainSetting = LiftDisplayData(preferences)
        // A missing flag counts as true, so a lift is shown unless its flag was set to false; in
        // that case nothing is recorded.
        if (showAgainSetting.getLiftShowAgainSetting(lift.id, true)) {
            showAgainSetting.previousMobileSpecificContentId = lift.id
            showAgainSetting.lastShownMobileSpecificContent = GregorianCalendar.getInstance().time
            val showLiftIntent = Intent(context, MobileLiftView::class.java)
            showLiftIntent.putExtra("lift", lift)
            context.startActivity(showLiftIntent)
        }
    }

    fun contentData(context: Context, contentList: List<MobileSpecificContent>) {
        val currentDate = Date()
        val preferences = AppPreferences.getInstance(context)
        val showAgainSetting = LiftDisplayData(preferences)
        for (content in contentList) {
            // Both bounds are strict, so content starting exactly now is skipped.
            if (content.startDate.before(currentDate) && content.getEndDateAtEndOfDay().after(currentDate)) {
                // Content with a new id is shown at once. The id shown last waits hoursToShowAgain
                // hours from lastShownMobileSpecificContent: shown at 10:00 with 24, it qualifies
                // again after 10:00 the next day.
                if (showAgainSetting.previousMobileSpecificContentId == null || content.id != showAgainSetting.previousMobileSpecificContentId) {
                    showLift(content, context)
                    // The loop stops at the first eligible item, even when showLift declines it
                    // because of its flag.
                    return
                } else {
                    val calendar = GregorianCalendar.getInstance()
                    calendar.time = showAgainSetting.lastShownMobileSpecificContent
                    calendar.add(Calendar.HOUR_OF_DAY, content.hoursToShowAgain)
                    if (calendar.time.before(currentDate)) {
                        showLift(content, context)
                        return
                    }
                }
            }
        }
    }
}
