/*
 * Holds UserDocumentRequestEntity values, one document id each, in items.
 */
package com.bratanor.user.model

import androidx.annotation.Keep

@Keep
data class UserDocumentsRequestBody(val items: List<UserDocumentRequestEntity>)
