/*
 * Orders coupons by validity hours. Whole-day coupons sort after timed ones, and timed ones sort
 * by start hour, then by end hour.
 */
package com.bratanor.calveLin.helper

import com.bratanor.hyperinutils.models.CouponEntity

import java.util.Comparator

class HourOrderComparator: Comparator<CouponEntity> {

   companion object {
       /**
        * A single shared instance, used by CouponsHelper.sortByHours.
        */
       val hourComparator = HourOrderComparator()
   }
    override fun compare(o1: CouponEntity, o2: CouponEntity): Int {

        return if (o1.validity.validWholeDay && o2.validity.validWholeDay){
            0
        }else if (o1.validity.validWholeDay){
            1
        }else if (o2.validity.validWholeDay){
            -1
        }else {
            var firstDate: Int = o1.validity.validFromHour
            var secondDate: Int = o2.validity.validFromHour
            if (firstDate == secondDate){
                 firstDate = o1.validity.validToHour
                 secondDate = o2.validity.validToHour
            }
            // For example, 9–12 against 9–17 gives 12 − 17 = −5, so the 9–12 coupon comes first.
            firstDate-secondDate

        }

    }

}
