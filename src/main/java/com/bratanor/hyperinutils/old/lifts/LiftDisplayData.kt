/*
 * Reads and writes lift display state through AppPreferences: the date and id of the last shown
 * content, and a show-again flag kept separately for each lift id.
 */
package com.bratanor.hyperinutils.old.lifts

import com.bratanor.hyperinutils.old.utilities.AppPreferences
import java.util.Date

class LiftDisplayData(private val appPreferences: AppPreferences) {

    var lastShownMobileSpecificContent: Date?
        get() = appPreferences.getDate("LAST_SHOWN_MSC_DATE")
        set(value) {
            appPreferences.putDate("LAST_SHOWN_MSC_DATE", value)
        }

    var previousMobileSpecificContentId: Long?
        get() = appPreferences.getLong("PREVIOUS_MSC_ID")
        set(value) {
            // Assigning null throws a NullPointerException, so only non-null ids can be stored.
            appPreferences.putLong("PREVIOUS_MSC_ID", value!!)
        }

    fun getLiftShowAgainSetting(liftId: Long, defaultValue: Boolean): Boolean {
        // Each lift has its own key, so id 42 uses LIFT_SHOW_AGAIN_SETTING_42.
        return appPreferences.getBoolean("LIFT_SHOW_AGAIN_SETTING_" + liftId.toString(), defaultValue)
    }

    fun setLiftShowAgainSetting(liftId: Long, state: Boolean) {
        appPreferences.putBoolean("LIFT_SHOW_AGAIN_SETTING_" + liftId.toString(), state)
    }

    companion object
}
