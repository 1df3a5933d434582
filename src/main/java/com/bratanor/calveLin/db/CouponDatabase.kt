/*
 * Builds one process-wide Room database holding CouponEntity rows in coupons_data.db and exposes
 * its CouponDao. getInstance uses double-checked locking on the volatile instance field, so
 * concurrent first calls build a single database.
 */
package com.bratanor.calveLin.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.bratanor.hyperinutils.models.CouponEntity

@Database(entities = [CouponEntity::class], version = 1)
abstract class CouponDatabase : RoomDatabase() {

	abstract fun couponDao(): CouponDao

	companion object {

		@Volatile
		private var instance: CouponDatabase? = null

		/**
		 * Drops only the reference, so the next getInstance call builds a new database.
		 */
		fun destroyInstance() {
			instance = null
		}

		fun getInstance(context: Context): CouponDatabase {
			var local = instance
			if (local == null) {
				synchronized(CouponDatabase::class) {
					// Another thread may have built the database while this one waited for the lock
					local = instance
					if (local == null) {
						// The application context keeps the singleton from holding whatever
						// Activity context was passed in.
						local = Room.databaseBuilder(context.applicationContext,
							CouponDatabase::class.java,
							"coupons_data.db").build()
						instance = local
					}
				}
			}
			return local!!
		}
	}
}
