/*
 * Decides which coupons belong to a store, which calendar days each coupon can be used on, and how
 * to word and order them. getSelectedDates expands coupons into single days from today through
 * expiration, skipping excluded days. getValidityDateRanges collapses one coupon's days into runs
 * of consecutive days, and getValidityText turns those runs into display text. Dates go through
 * one shared "yyyy-MM-dd" formatter, both to parse expiration dates and to cut times back to
 * midnight.
 */
package com.bratanor.calveLin.helper

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import com.google.common.base.Joiner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.DateHelper
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.DateRange
import com.bratanor.hyperinutils.models.Store
import com.bratanor.hyperinutils.old.xml.Utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date

class CouponsHelper {


    @SuppressLint("SimpleDateFormat")
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")


    /**
     * A null store returns the input unchanged. Otherwise a coupon is kept only when its storeId
     * is not -1 and equals the store's id, so a store with a null id yields an empty list. For
     * example, store 5 keeps storeId 5 and drops storeId -1.
     */
    fun filterItems(mStore: Store?, coupons: List<CouponEntity>): List<CouponEntity> {
        if (mStore == null) {
            return coupons
        }

        val mList: MutableList<CouponEntity> = mutableListOf()
        for (couponEntity in coupons) {
            if (couponEntity.storeId!=-1L) {
                mStore.id?.let {
                    if (it == couponEntity.storeId) {
                        mList.add(couponEntity)
                    }
                }
            }

        }
        return mList
    }

    fun getSelectedDates(couponEntities: List<CouponEntity>): List<Date> {
        val crashlytics = FirebaseCrashlytics.getInstance()
        val result = ArrayList<Date>()
        // Counting starts at today's midnight rather than at any coupon start date, so days
        // already past are never produced.
        val startDate = removeTime(Date())

        couponEntities.forEach {
            var endDate: Date? = null
            val excludeDates = ArrayList<Date>()
            try {

                // If the expiration date fails to parse, endDate stays null and the coupon is
                // skipped below.
                endDate = Utils.toEndOfDay(dateFormat.parse(it.validity.expirationDate))
                it.validity.excludedDates.forEach { exDate ->
                    if (exDate.isNotEmpty()) {
                        excludeDates += DateHelper.parseISOTime(exDate)
                    }

                }

            } catch (e: ParseException) {
                Log.e("coupons","getAllDates exception while parsing dates of coupon ${it.title} endDate => $endDate expirationDate => ${it.validity.expirationDate}")
                crashlytics.recordException(e)
            }

            if (endDate == null) return@forEach
            val start = Calendar.getInstance()
            start.time = startDate


            val end = Calendar.getInstance()
            end.time = endDate
            var date = start.time
            // The loop is inclusive of the end day. For example, today the 10th, expiration the
            // 12th and the 11th excluded gives the 10th and the 12th. Days from every coupon go
            // into one list, so a day can appear more than once.
            while (!start.after(end)) {
                // Exclusion uses Date equality to the millisecond, so an excluded entry removes a
                // day only if it parses to exactly that midnight.
                if (!excludeDates.contains(date)) {
                    result += date
                }
                start.add(Calendar.DATE, 1)
                date = start.time
            }
        }


        return result
    }

    /**
     * Returns at most two coupons. Coupons with a non-empty imageUrl come first in random order,
     * then the rest in random order, so an input of fewer than two coupons comes back whole.
     */
    fun getTwoRandomCoupons(coupons: List<CouponEntity>): List<CouponEntity> {
        val sublist1: MutableList<CouponEntity> = mutableListOf()
        val couponsWithImage: MutableList<CouponEntity> = mutableListOf()
        coupons.forEach {
            if (!it.imageUrl.isNullOrEmpty()){
                couponsWithImage+=it
            }
        }
        sublist1.addAll(couponsWithImage)
        sublist1.shuffle()
        val sublist2: MutableList<CouponEntity> = mutableListOf()
        val couponsWithoutImage: MutableList<CouponEntity> = mutableListOf()
        coupons.forEach {
            if (!sublist1.contains(it)){
                couponsWithoutImage+=it
            }
        }

        sublist2.addAll(couponsWithoutImage)
        sublist2.shuffle()
        val finalCoupons = mutableListOf<CouponEntity>()
        finalCoupons.addAll(sublist1)
        finalCoupons.addAll(sublist2)
        return finalCoupons.take(2).toMutableList()
    }


    // trim time
    fun removeTime(date: Date): Date {
        val crashlytics = FirebaseCrashlytics.getInstance()
        try {
            // Formatting to "yyyy-MM-dd" and parsing back drops the hours, giving midnight in the
            // default time zone. If that fails, the original date is returned with its time still
            // in place.
            return dateFormat.parse(dateFormat.format(date))
        } catch (e: ParseException) {
            Log.e("coupons","failed to parse $date")
            crashlytics.recordException(e)

            return date
        }
    }

    fun getValidityDateRanges(couponEntity: CouponEntity): List<DateRange>{
        val selectedDates = getSelectedDates(listOf(couponEntity))
        Collections.sort(selectedDates)

        val ranges = ArrayList<DateRange>()
        var expectedDate: Date? = null
        var currentRange: DateRange? = null
        selectedDates.forEach {
            val dateNoTime = removeTime(it)

            // expectedDate moves ahead one day for each element and is compared with the current
            // day. A mismatch starts a new range. For example, days 10, 11, 12 and 15 give 10–12
            // and 15–null, so a single-day range keeps a null end.
            if (expectedDate != null) {
                expectedDate = DateHelper.addDays(expectedDate!!, 1)
            }
            val sameDate = if (expectedDate != null) dateNoTime == expectedDate else false
            if (!sameDate) {
                expectedDate = Date(dateNoTime.time)
                currentRange = DateRange(dateNoTime, null)
                ranges += currentRange!!
            } else {
                currentRange!!.to = dateNoTime
            }
        }

        return ranges

    }

    fun getValidityText(ctx: Context, couponEntity: CouponEntity): String{

        val ranges = getValidityDateRanges(couponEntity)

        val datesStrings = ArrayList<String>()
        ranges.forEach { dateRange ->
            datesStrings += dateRange.getText(ctx)
        }

        // Ranges are joined with two spaces and placed after the hours text and the "following
        // dates" label.
        val datesString = Joiner.on("  ").join(datesStrings)

        val hoursString = if (couponEntity.validity.validWholeDay){
            "${ctx.resources.getString(R.string.mobilebenefits_valid)} ${ctx.resources.getString(R.string.validWholeDay)}"
        }else {
            // The "%@" placeholder in the resource string is replaced by the coupon's
            // validityText.
            ctx.resources.getString(R.string.mobilebenefits_valid_at).replace("%@", couponEntity.validityText)
        }

        return "$hoursString ${ctx.resources.getString(R.string.mobile_benefits_following_dates)} $datesString"
    }

    /**
     * True only if the expiration date parses, the date is before Utils.toEndOfDay of it, and the
     * date's ISO string is not in excludedDates. Unlike getSelectedDates, exclusion here compares
     * strings, not parsed Dates.
     */
    fun isValidIn(coupon: CouponEntity, date: Date): Boolean{
        val isoDateString = DateHelper.formatISODate(date)
        var endDate: Date? = null
        endDate = try {
            dateFormat.parse(coupon.validity.expirationDate)
        }catch (e : ParseException){
            null
        }
        return endDate != null && date.before(Utils.toEndOfDay(endDate))
                && !coupon.validity.excludedDates.contains(isoDateString)
    }


    fun sortByHours(offersForDate: MutableList<CouponEntity>): List<CouponEntity> {

        // The sort happens in place on the caller's list. The comparator already puts whole-day
        // coupons last, and the two passes below keep timed coupons first and whole-day coupons
        // after.
        Collections.sort(offersForDate, HourOrderComparator.hourComparator)
        val finalList = ArrayList<CouponEntity>()

        offersForDate.forEach {
            if (!it.validity.validWholeDay) {
                finalList += it
            }
        }

        offersForDate.forEach {
            if (it.validity.validWholeDay) {
                finalList += it
            }
        }


        return finalList

    }


}
