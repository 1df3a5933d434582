/*
 * Room entity for the coupons table, which also travels between Android components as a
 * Parcelable; the ValidityEntity fields are embedded as columns of the same row. Computed
 * properties turn the stored validity into display text on every read, and the redeemability check
 * uses only the per-user count.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bratanor.hyperinutils.helpers.DateHelper
import com.bratanor.hyperinutils.interfaces.RecyclerNormalItem
import java.util.Calendar
import java.util.Locale
import kotlinx.android.parcel.Parcelize

@Keep
@Entity(tableName = "coupons")
@Parcelize
data class CouponEntity(
    @PrimaryKey val id: Long,
    val title: String,
    val imageUrl: String,
    val description: String,
    val termsAndConditions: String,
    val maxUse: Int,
    val maxUserUse: Int,
    val type: String,
    val availableRedeemCount: Int,
    val availableUserRedeemCount: Int,
    val storeId: Long,
    val storeName: String,
    val storeSpaceCode: String,
    @Embedded val validity: ValidityEntity,
) : Parcelable, RecyclerNormalItem {

    /**
     * Reformats the expiration date from yyyy-MM-dd to d.M.yyyy, e.g. "2024-03-05" becomes
     * "5.3.2024", then passes it to trimYearIfNeeded together with the device's current year.
     */
    val endDate: String
        get(){
            val currentYear = Calendar.getInstance().get(Calendar.YEAR).toString()
            return DateHelper.trimYearIfNeeded(DateHelper.formatDate(validity.expirationDate, "yyyy-MM-dd", "d.M.yyyy"), currentYear)
        }

    /**
     * For validFromHour 9 and validToHour 17 this gives "9-17", with digits formatted for the
     * default locale.
     */
    val validityText: String
        get() = if (validity.validWholeDay){
            COUPON_VALID_WHOLE_DAY
        } else {
            String.format(
                Locale.getDefault(),
                "%d-%d",
                validity.validFromHour,
                validity.validToHour
            )
        }

    /**
     * availableRedeemCount is not consulted here.
     */
    fun isCouponRedeemable() = availableUserRedeemCount > 0

}
