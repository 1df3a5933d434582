/*
 * Sealed error base pairing a message string resource, status code and text.
 */
package com.bratanor.hyperinutils.data.response

import androidx.annotation.StringRes

sealed class ApiErrorEntity(
    @StringRes var errorMessagesId: Int,
    val statusCode: Int,
    val responseMessage: String
)
