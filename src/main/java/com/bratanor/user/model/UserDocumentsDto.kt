/*
 * Holds a list of UserDocumentDto values in one items field.
 */
package com.bratanor.user.model

import androidx.annotation.Keep

@Keep
data class UserDocumentsDto(val items: List<UserDocumentDto>)
