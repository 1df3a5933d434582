/*
 * Holds the values used to set up a birth date dialog, with empty defaults for the texts.
 */
package com.bratanor.hyperinutils.helpers

import android.content.Context

data class BirthDateDialogData @JvmOverloads constructor(
    val context: Context,
    val currentValue: String = "",
    val title: String? = "",
    val positiveText: String = "",
    val negativeText: String = ""
) {
}
