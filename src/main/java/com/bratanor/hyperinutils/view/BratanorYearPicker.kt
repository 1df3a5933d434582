/*
 * Year picker that takes its range from XML attributes, counted back from the current calendar
 * year, once the parent constructor has applied its own attributes. Without an AttributeSet the
 * range is left as it is.
 */
package com.bratanor.hyperinutils.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.bratanor.hyperinutils.R
import java.util.Calendar

/**
 * Year picker whose range replaces the 0 to 10 range set by BratanorNumberPicker.
 */
class BratanorYearPicker : BratanorNumberPicker {
    private var maxYearFromNow = 0
    private var lastNYears = 0

    constructor(context: Context) : super(context) {
        initYearRange(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initYearRange(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initYearRange(context, attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initYearRange(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initYearRange(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        attrs?.let {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(it, R.styleable.BratanorYearPicker, defStyleAttr, defStyleRes)
            // When the attribute is missing, falls back to the lastNYears integer resource, or to
            // 10 if resources are null.
            lastNYears = typedArray.getInt(
                R.styleable.BratanorYearPicker_lastNYears,
                context.resources?.getInteger(R.integer.lastNYears) ?: 10
            )
            maxYearFromNow = typedArray.getInt(R.styleable.BratanorYearPicker_maxYearFromNow, 0)
            typedArray.recycle()

            val currentYear = Calendar.getInstance()[Calendar.YEAR]
            // With lastNYears 10 and maxYearFromNow 18, the range runs from ten years before the
            // current year to eighteen years before it, so maxYearFromNow moves the top of the
            // range back in time, not forward.
            val minYear = currentYear - lastNYears
            val maxYear = currentYear - maxYearFromNow
            minValue = minYear
            maxValue = maxYear
        }
    }
}
