/*
 * Holds one menu entry's label, icon, launch intent and optional display image string.
 */
package com.bratanor.lannorio.data

import android.content.Intent
import android.graphics.drawable.Drawable

class CityconInfoItem(
    val itemText: String,
    val icon: Drawable,
    val destinationIntent: Intent,
    val displayImage: String? = null
)
