/*
 * Number picker that reads text padding and a wrap setting from XML attributes, applies the
 * padding to its TextView children, and returns its current value as the dialog result. Each
 * constructor passes its arguments to applyAttributes, which does nothing unless an AttributeSet
 * is given. The padding setters store the new value and reapply the padding to the children at
 * once. applyAttributes runs inside the superclass constructor of BratanorYearPicker, so the 0 to
 * 10 range it sets comes before that subclass replaces it.
 */
package com.bratanor.hyperinutils.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.bratanor.hyperinutils.R

open class BratanorNumberPicker : NumberPicker, DialogViewForResult {
    private var paddingLeft: Int = 0

    private var paddingRight: Int = 0

    /**
     * Mirrors the requested wrap setting; applyAttributes reads it with a default of true and
     * copies it to wrapSelectorWheel only after min and max are set.
     */
    internal var wrapSelector: Boolean = false

    fun setPaddingLeft(padding: Int) {
        paddingLeft = padding
        applyPadding()
    }

    fun setPaddingRight(padding: Int) {
        paddingRight = padding
        applyPadding()
    }

    fun setWrapSelector(infinite: Boolean) {
        wrapSelector = infinite
        wrapSelectorWheel = infinite
    }

    override fun getResultValue(): Any {
        return value
    }

    constructor(context: Context) : super(context) {
        applyAttributes(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        applyAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        if (attrs != null) {
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.BratanorNumberPicker, defStyleAttr, defStyleRes)
            paddingLeft = typedArray.getDimensionPixelSize(R.styleable.BratanorNumberPicker_textPaddingLeft, 0)
            paddingRight = typedArray.getDimensionPixelSize(R.styleable.BratanorNumberPicker_textPaddingRight, 0)
            wrapSelector = typedArray.getBoolean(R.styleable.BratanorNumberPicker_wrapSelectorWheel, true)
            typedArray.recycle()

            applyPadding()
            // The range is fixed here to 0 to 10 and set before wrapSelectorWheel, so the wrap
            // flag is applied against the final range.
            minValue = 0
            maxValue = 10
            wrapSelectorWheel = wrapSelector
        }
    }

    // A padding of 0 keeps the child's own padding on that side
    fun applyPadding() {
        val childCount = childCount
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is TextView) {
                // A highlight color of 0 is fully transparent, so selected text is not
                // highlighted.
                view.highlightColor = 0
                val left = paddingLeft.takeIf { it != 0 } ?: view.paddingLeft
                val right = paddingRight.takeIf { it != 0 } ?: view.paddingRight
                view.setPadding(left, view.paddingTop, right, view.paddingBottom)
            }
        }
    }
}
