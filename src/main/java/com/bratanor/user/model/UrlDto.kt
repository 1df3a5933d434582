/*
 * Plain URL with its language code, before mapping to UrlEntity.
 */
package com.bratanor.user.model

import androidx.annotation.Keep

@Keep
data class UrlDto(val lang: String, val url: String)
