/*
 * Holds shopping center data with an empty default for every field. toShoppingCenter copies it
 * into a ShoppingCenter and uses the Context only to read one boolean resource.
 */
package com.bratanor.hyperinutils.models

import android.content.Context

import androidx.annotation.Keep

import com.bratanor.hyperinutils.R

@Keep
data class ShoppingCenterDto(

    val floors: List<Floor> = listOf(),

    val fieldsOfBusiness: List<FieldOfBusiness> = listOf(),

    val options: Options = Options(),

    val openingHours: String = "",

    val localLinks: List<LocalLink> = listOf(),

    val officeTowerFloors: List<OfficeTowerFloor> = listOf(),

    val officeTowers: List<OfficeTower> = listOf()

) {

    fun toShoppingCenter(context: Context): ShoppingCenter {
        return ShoppingCenter().apply {
            // Floors are sorted by Floor's natural order, which the sorted() call requires. The
            // other lists keep the order they arrived in.
            this.floors = this@ShoppingCenterDto.floors.sorted()
            this.fieldsOfBusiness = this@ShoppingCenterDto.fieldsOfBusiness
            this.options = this@ShoppingCenterDto.options
            this.openingHours = this@ShoppingCenterDto.openingHours
            this.localLinks = this@ShoppingCenterDto.localLinks
            this.officeTowerFloors = this@ShoppingCenterDto.officeTowerFloors
            this.officeTowers = this@ShoppingCenterDto.officeTowers
            // lunchEnabled comes from an app resource, not from the parsed data.
            this.lunchEnabled = context.resources.getBoolean(R.bool.isLunchVisible)
        }
    }
}
