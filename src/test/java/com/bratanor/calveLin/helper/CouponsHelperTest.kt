package com.bratanor.calveLin.helper

import android.app.Application
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.ValidityEntity
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CouponsHelperTest {

    private val helper = CouponsHelper()
    private val day = SimpleDateFormat("yyyy-MM-dd HH:mm")

    private fun coupon(id: Long, from: Int, to: Int, wholeDay: Boolean = false, excluded: List<String> = emptyList()) =
        CouponEntity(id, "c$id", "", "", "", 5, 1, "COUPON", 5, 1, -1, "", "",
            ValidityEntity("2020-01-01", "2030-03-10", from, to, wholeDay, excluded))

    @Test
    fun couponIsValidUntilTheEndOfItsExpiryDayExceptOnExcludedDates() {
        val c = coupon(1, 8, 17, excluded = listOf("2030-03-05"))
        assertTrue(helper.isValidIn(c, day.parse("2030-03-10 23:30")))
        assertFalse(helper.isValidIn(c, day.parse("2030-03-11 00:30")))
        assertFalse(helper.isValidIn(c, day.parse("2030-03-05 12:00")))
    }

    @Test
    fun dayListingPutsTimedCouponsByHoursBeforeWholeDayOnes() {
        val sorted = helper.sortByHours(mutableListOf(coupon(1, 0, 0, wholeDay = true), coupon(2, 12, 18), coupon(3, 8, 20), coupon(4, 8, 16)))
        assertEquals(listOf(4L, 3L, 2L, 1L), sorted.map { it.id })
    }
}
