/*
 * Wraps a response whose shoppingCenterData JSON key holds the DTO, next to a status code.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ShoppingCenterRequestResponse(
        @SerializedName("shoppingCenterData")
    val shoppingCenterDto: ShoppingCenterDto,
    val statusCode: Int
)
