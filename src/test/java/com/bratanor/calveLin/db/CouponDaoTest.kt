package com.bratanor.calveLin.db

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.ValidityEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CouponDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CouponDatabase::class.java)
        .allowMainThreadQueries()
        .setQueryExecutor { it.run() }
        .setTransactionExecutor { it.run() }
        .build()
    private val dao = db.couponDao()

    private fun <T> LiveData<T>.read(): T? {
        var value: T? = null
        observeForever { value = it }
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    private fun coupon(id: Long, expires: String, userCount: Int, storeId: Long = -1, excluded: List<String> = emptyList()) =
        CouponEntity(id, "c$id", "", "", "", 5, 1, "COUPON", 5, userCount, storeId, "", "",
            ValidityEntity("2020-01-01", expires, 8, 17, false, excluded))

    @Test
    fun redeemableCouponsAreSortedByExpiryAndDropOutWhenUsedUp() = runBlocking {
        dao.saveAll(listOf(coupon(1, "2030-05-01", 1, storeId = 7, excluded = listOf("2030-04-01")),
            coupon(2, "2030-03-01", 2), coupon(3, "2030-01-01", 0)))

        val redeemable = dao.getRedeemableCoupons().read()!!
        assertEquals(listOf(2L, 1L), redeemable.map { it.id })
        assertEquals(listOf("2030-04-01"), redeemable[1].validity.excludedDates)
        assertEquals(listOf(1L), dao.getRedeemableCouponsWithStores().read()!!.map { it.id })
        assertEquals(listOf(1L), dao.getStoreSpecificCoupons(7).read()!!.map { it.id })

        // A redeem lowers the user's count; at zero the coupon leaves the redeemable list.
        dao.updateUserRedeemCount(1)
        assertEquals(listOf(2L), dao.getRedeemableCoupons().read()!!.map { it.id })
        dao.deleteCoupon(2)
        assertEquals(emptyList<Long>(), dao.getRedeemableCoupons().read()!!.map { it.id })
    }
}
