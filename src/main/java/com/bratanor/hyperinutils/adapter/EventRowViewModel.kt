/*
 * Turns an Event into display fields for a list row. The image is the first image URL, or an empty
 * string when there is none. The intro comes from the HTML introduction, or, when that is empty,
 * from the content with img tags removed and the HTML converted to plain text.
 */
package com.bratanor.hyperinutils.adapter

import android.text.Html

import com.bratanor.hyperinutils.models.Event

import java.io.Serializable

class EventRowViewModel(val event: Event) : Serializable {
    val id: Long = event.id
    val image: String = if (event.images.isNotEmpty()) event.images[0] else ""
    val title: String = event.title
    val intro: String = if (event.introduction.isNotEmpty()) {
        Html.fromHtml(event.introduction).toString()
    } else {
        val content = event.content
        // Image tags are stripped before conversion so they leave no characters in the plain-text
        // intro.
        val strippedContent = content.replace("(<(/)img>)|(<img.+?>)".toRegex(), "")
        val strippedHtmlText = Html.fromHtml(strippedContent).toString()
        if (strippedHtmlText.isNotEmpty()) {
            strippedHtmlText
        } else {
            ""
        }
    }
}
