package com.bratanor.hyperinutils.helpers

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan

/**
 * Utils for html
 */

/**
 * Returns [text] with Html (could be HTML 5) tags
 * @param text - String to set as the span's text.
 * @param imageGetter - Html.ImageGetter to use to render resources.
 * @param tagHandler - Html.TagHandler to use for custom tags. By default it is BratanorHtmlTagHandler()
 * @param removeForegroundColor - Remove all foreground color. By default it is false.
 * @param removeBackgroundColor - Remove all background color. By default it is false.
 * @param mode Determines how the formatting tags found in text are handled.
 * [Html.FROM_HTML_MODE_COMPACT]|[Html.FROM_HTML_MODE_LEGACY] are two possible values.
 * By default it is -1, which means [Html.FROM_HTML_MODE_COMPACT]
 * @param customizeHtml Customize html before to render.
 */
@JvmOverloads
fun getHtml(text: String,
            imageGetter: Html.ImageGetter? = null,
            tagHandler: Html.TagHandler? = BratanorHtmlTagHandler(),
            removeForegroundColor: Boolean = false,
            removeBackgroundColor: Boolean = false,
            mode: Int = -1,
            customizeHtml: Boolean = true): Spanned {
    val spanned: Spannable
    val htmlCustom = if (customizeHtml) {
        val textWithoutSpaceAtStartOrEnd = text.trim()

        // Deletes non-breaking spaces outright rather than turning them into ordinary spaces.
        val htmlWithoutNbsp = textWithoutSpaceAtStartOrEnd.replace("\\xA0".toRegex(), "")

        // Collapses any run of blank lines into one, so "a\n\n\nb" becomes "a\nb".
        val htmlWithoutDoubleLineBreak = htmlWithoutNbsp.replace("\n\n+".toRegex(), "\n")

        // Only a single leading newline can remain after trim and collapsing, so removing the
        // first one is enough.
        val htmlWithoutLineBreakFirst = if (htmlWithoutDoubleLineBreak.startsWith("\n")) {
            "\n".toRegex().replaceFirst(htmlWithoutDoubleLineBreak, "")
        } else {
            htmlWithoutDoubleLineBreak
        }

        // List tags are renamed so the tag handler draws them instead of the platform parser.
        val htmlWithCustomTagForUl = BratanorHtmlHelper.changeTagToCustomTag(htmlWithoutLineBreakFirst,
                "ul",
                "custom_ul")

        val htmlWithCustomTagForOl = BratanorHtmlHelper.changeTagToCustomTag(htmlWithCustomTagForUl,
                "ol",
                "custom_ol")
        val htmlWithCustomTagForLi = BratanorHtmlHelper.changeTagToCustomTag(htmlWithCustomTagForOl,
                "li",
                "custom_li")

        // Start and end alignment values replace left and right so alignment follows layout
        // direction.
        val htmlWithChangedStyleTextAlignLeftForStart = BratanorHtmlHelper.changeStyleTextAlignLeftForStart(htmlWithCustomTagForLi)
        val htmlWithChangedRightForEnd = BratanorHtmlHelper.changeStyleTextAlignRightForEnd(htmlWithChangedStyleTextAlignLeftForStart)
        // Underline given as an inline style is turned into a u tag, which Html.fromHtml renders.
        val htmlWithChangedStyleTextDecorationUnderlineForTagU = BratanorHtmlHelper.changeStyleElementToTag(htmlWithChangedRightForEnd,
                "text-decoration: underline;",
                "u")
        htmlWithChangedStyleTextDecorationUnderlineForTagU
    } else {
        text
    }

    // The mode and COMPACT default only apply from API 24; older versions ignore mode entirely.
    spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(htmlCustom,
                if (mode == -1) {
                    Html.FROM_HTML_MODE_COMPACT
                } else {
                    mode
                },
                imageGetter,
                tagHandler) as Spannable
    } else {
        Html.fromHtml(htmlCustom, imageGetter, tagHandler) as Spannable
    }
    // Spans are removed from the parsed result, so colours from the HTML are dropped but the text
    // stays.
    if (removeForegroundColor) {
        spanned
                .getSpans(0,
                        spanned.length,
                        ForegroundColorSpan::class.java)
                .forEach { spanned.removeSpan(it) }
    }
    if (removeBackgroundColor) {
        spanned
                .getSpans(0,
                        spanned.length,
                        BackgroundColorSpan::class.java)
                .forEach { spanned.removeSpan(it) }
    }
    return spanned
}
