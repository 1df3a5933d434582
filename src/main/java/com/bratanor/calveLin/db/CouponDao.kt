/*
 * Room data-access contract for the coupons table. Read queries return LiveData that emits again
 * when the table changes, and writes are suspend functions meant for coroutines. Each listing
 * query keeps only coupons whose availableUserRedeemCount is above zero and orders them by
 * expirationDate, earliest first. Both inserts replace any existing row with the same primary key.
 */
package com.bratanor.calveLin.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.bratanor.hyperinutils.models.CouponEntity

@Dao
interface CouponDao {

	@Query("SELECT * FROM coupons WHERE availableUserRedeemCount > 0 ORDER BY expirationDate")
	fun getRedeemableCoupons(): LiveData<List<CouponEntity>>

	/**
	 * Rows with storeId -1 are left out here, so those coupons appear only in
	 * getRedeemableCoupons.
	 */
	@Query("SELECT * FROM coupons WHERE availableUserRedeemCount > 0 AND storeId != -1 ORDER BY expirationDate")
	fun getRedeemableCouponsWithStores(): LiveData<List<CouponEntity>>

	@Query("SELECT * FROM coupons WHERE availableUserRedeemCount > 0 AND storeId = :storeId ORDER BY expirationDate")
	fun getStoreSpecificCoupons(storeId: Long): LiveData<List<CouponEntity>>

	/**
	 * Emits null while no row has this id.
	 */
	@Query("SELECT * FROM coupons WHERE id = :couponId")
	fun getCoupon(couponId: Long): LiveData<CouponEntity?>

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun save(coupon: CouponEntity)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun saveAll(coupons: List<CouponEntity>)

	/**
	 * A coupon at count 1 drops to 0 and stops matching every listing query. An unknown id changes
	 * no rows.
	 */
	@Query("UPDATE coupons SET availableUserRedeemCount = availableUserRedeemCount-1 WHERE id = :couponId")
	suspend fun updateUserRedeemCount(couponId: Long)

	@Query("DELETE FROM coupons")
	suspend fun deleteAll()

	@Query("DELETE FROM coupons WHERE id = :couponId")
	suspend fun deleteCoupon(couponId: Long)

	/**
	 * Keeps only the listed ids: for example, [3, 7] deletes every other coupon.
	 */
	@Query("DELETE FROM coupons WHERE id NOT IN (:couponIds)")
	suspend fun deleteOldCoupons(couponIds: List<Long>)
}
