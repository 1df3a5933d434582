/*
 * Holds a store's lunch menu with its list of daily menus and looks up the daily menu for today or
 * for a given date, scanning the list in order.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import android.text.format.DateUtils

import com.bratanor.hyperinutils.helpers.DateHelper

import java.io.Serializable
import java.util.Date

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LunchMenu (
    val id: Long,
    var store: Store,
    val generalInformation: String?,
    val lunchTime: String,
    val sameMenuEachDay: Boolean,
    val dailyLunchMenus: List<DailyLunchMenu>
): Serializable, Parcelable {

    fun getCurrentMenu() : DailyLunchMenu? {
        for (dailyLunchMenu in dailyLunchMenus) {
            // Checks against today in the device's default time zone; the first match wins, and
            // null means no entry for today.
            if (DateUtils.isToday(dailyLunchMenu.day.time)) {
                return dailyLunchMenu
            }
        }
        return null
    }

    fun getMenuForDay(day: Date?) : DailyLunchMenu? {
        for (dailyLunchMenu in dailyLunchMenus) {
            // The date matching, including any handling of a null day, is left to
            // DateHelper.isSameDay.
            if (DateHelper.isSameDay(dailyLunchMenu.day, day)) {
                return dailyLunchMenu
            }
        }

        return null
    }
}
