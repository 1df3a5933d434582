package com.bratanor.lannorio.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller of the menu carousel: it stops with the target item in the middle of the
 * row, which is where CityconMenuFragment expects the selected item.
 */
class MenuSmoothScroller(private val fragment: CityconMenuFragment, context: Context) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }
}
