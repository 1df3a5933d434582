/*
 * Error whose message resource the caller supplies; the companion maps a status code to a resource
 * id.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

class GenericApiError(errorMessagesId: Int, statusCode: Int, responseMessage: String) :
    ApiErrorEntity(errorMessagesId, statusCode, responseMessage) {

    companion object {

        /**
         * 500 gives data-error; 400 gives invalidDataError when non-null, else invalid-data; any
         * other code, such as 404 or -1, gives no-internet.
         */
        fun getGenericErrorMessageId(statusCode: Int, invalidDataError: Int? = null): Int =
            when (statusCode) {
                500 -> R.string.bratanor_network_error_data_error
                400 -> invalidDataError ?: R.string.bratanor_network_error_invalid_data
                else -> R.string.bratanor_network_error_no_internet
            }
    }
}
