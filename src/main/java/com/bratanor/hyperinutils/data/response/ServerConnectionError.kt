/*
 * Connection failure with the no-internet resource, status fixed at -1 and an empty message.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

class ServerConnectionError : ApiErrorEntity(
    R.string.bratanor_network_error_no_internet,
    -1,
    ""
)
