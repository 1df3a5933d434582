/*
 * JSON form of an event, with the date as text and the heading, images and introduction nullable.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.Keep

@Keep
data class EventDto(
    val id: Long,
    val content: String,
    val publishDate: String,
    val title: String,
    val priority: Int,
    val additionalHeading: String?,
    val images: List<String>?,
    val introduction: String?
)
