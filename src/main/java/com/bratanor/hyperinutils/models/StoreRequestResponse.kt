/*
 * Wraps a response whose store JSON key holds one Store.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class StoreRequestResponse(
        @SerializedName("store") val storeDto: Store
)
