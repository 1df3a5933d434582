/*
 * Groups a form field's EditText with its error icon and warning text, and reports whether the
 * typed text differs from the original value, ignoring blanks.
 */
package com.bratanor.citycon.community.models

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bratanor.hyperinutils.utils.hasValueChangedIgnoreBlanks

data class CommunityFieldErrorWrapper(
        val editText: EditText,
        val exclamation: ImageView,
        val warning: TextView,
        val originalValue: String?
) {
    fun hasChanged() =
            originalValue.hasValueChangedIgnoreBlanks(editText.text.toString())
}
