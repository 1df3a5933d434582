/*
 * Pairs an icon drawable with a label for a call-to-action.
 */
package com.bratanor.hyperinutils.models

import android.graphics.drawable.Drawable

data class CallToActionData(
    val descriptiveIcon: Drawable,
    val labelText: String
)
