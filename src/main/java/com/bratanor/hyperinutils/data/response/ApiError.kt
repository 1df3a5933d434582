/*
 * Error body with a nullable code; @Keep preserves it during shrinking.
 */
package com.bratanor.hyperinutils.data.response

import androidx.annotation.Keep

@Keep
data class ApiError(
    val errorCode: String?,
    val message: String,
    val status: String
)
