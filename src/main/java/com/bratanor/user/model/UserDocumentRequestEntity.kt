/*
 * Holds one document id; UserDocumentsRequestBody carries lists of these.
 */
package com.bratanor.user.model

import androidx.annotation.Keep

@Keep
data class UserDocumentRequestEntity(val id: Long)
