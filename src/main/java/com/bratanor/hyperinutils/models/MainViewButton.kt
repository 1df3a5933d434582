/*
 * Button data: image id, text, color and the Activity class it targets.
 */
package com.bratanor.hyperinutils.models

import android.app.Activity

data class MainViewButton(
    val imageId: Int,
    val text: String,
    val color: Int,
    val destination: Class<out Activity?>,
    val usesWrapper: Boolean
)
