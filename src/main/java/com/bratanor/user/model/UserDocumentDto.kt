/*
 * Document record with an id, type, per-language URLs and approval value.
 */
package com.bratanor.user.model

import androidx.annotation.Keep

@Keep
data class UserDocumentDto(val id: Long, val type: String, val urls: List<UrlDto>, val approved: String?)
