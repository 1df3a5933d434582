/*
 * Nested scroll view that ignores touch scrolling while locked, and starts out locked.
 */
package com.bratanor.hyperinutils.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * NestedScrollView that can be locked to prevent manual scrolling.
 */
class LockableNestedScrollView : NestedScrollView {
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)

    /**
     * Stays true until setLocked(false) is called.
     */
    private var mLocked = true

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false declines the touch event so the view does not drag-scroll from it; calls
        // such as scrollTo are not blocked.
        return if (mLocked) false else super.onTouchEvent(ev)
    }

    fun setLocked(locked: Boolean) {
        mLocked = locked
    }

    fun getLocked(): Boolean {
        return mLocked
    }
}
