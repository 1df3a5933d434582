/*
 * Turns stored user documents into labels and into clickable text that opens each document's URL
 * in the app's generic web view, using the language in use. The type picks the strings: two known
 * types get their own, and any other type gets the combined one. Each title and intent comes from
 * getUserDocumentTitleAndIntent, which setupUserDocumentItems wraps in a span that starts the
 * intent.
 */
package com.bratanor.user.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View

import com.bratanor.commonuser.R
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.user.model.UrlEntity
import com.bratanor.user.model.UserDocumentEntity

class UserDocumentsHelper {

    fun getUserDocumentText(context: Context, items: List<UserDocumentEntity>): List<String> {

        return items.map {
            // For example, MOBILE_LOYALTY_TERMS yields the terms label, and an unknown type yields
            // the combined label.
            when(it.type) {
                "MOBILE_LOYALTY_TERMS" ->
                    context.getString(R.string.common_user_register_terms_of_service)
                "MOBILE_LOYALTY_PRIVACY_POLICY" ->
                    context.getString(R.string.common_user_register_privacy_policy)
                else ->
                    context.getString(R.string.common_user_register_terms_of_service_privacy_policy)
            }
        }
    }

    fun getUserDocumentTitleAndIntent(context: Context, item: UserDocumentEntity): Pair<String, Intent> {

        val selectedLanguageCode = BratanorLanguageHelper.getLanguageInUse(context)
        // Throws NoSuchElementException when no URL has the language in use. The DAO's language
        // queries return only rows whose urls text contains that code.
        val userDocument: UrlEntity = item.urls.first { url -> url.lang == selectedLanguageCode }
        val url: String = userDocument.url
        val selectedType = item.type
        val title = when (selectedType) {
            "MOBILE_LOYALTY_TERMS" ->
                context.getString(R.string.common_user_terms_of_use)
            "MOBILE_LOYALTY_PRIVACY_POLICY" ->
                context.getString(R.string.common_user_privacy_policy)
            else ->
                context.getString(R.string.common_user_terms_of_service_and_privacy_policy)
        }
        val intent = Intent(
            context,
            (context.applicationContext as CommunicatorInterface).getGenericWebViewClass()
        )
        intent.putExtra("url", url)
        intent.putExtra("menuHidden", true)
        intent.putExtra("title", title)
        intent.putExtra("backAnimation", true)
        // Back animations are passed as resource ids, mirroring the forward slide set when the
        // span is clicked.
        intent.putExtra("backAnimationIn", R.anim.activity_slide_in_left)
        intent.putExtra("backAnimationOut", R.anim.activity_slide_out_right)
        return Pair(title, intent)
    }

    fun setupUserDocumentItems(context: Activity, items: List<UserDocumentEntity>): List<SpannableString> {
        return items.map {
            val (title, intent) = getUserDocumentTitleAndIntent(context, it)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(p0: View) {
                    context.startActivity(intent)
                    // The forward transition slides in from the right, the opposite of the back
                    // animations in the intent.
                    context.overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
                }
            }

            return@map SpannableString(title).apply {
                // The span covers the whole title; exclusive flags keep text inserted at either
                // end outside it.
                setSpan(clickableSpan, 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
