/*
 * Wraps the platform date picker so the chosen date can be read through the DialogViewForResult
 * result method, and converts between DatePicker's 0-based months and the 1-based months callers
 * use, both when reading and when setting the date.
 */
package com.bratanor.hyperinutils.view

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker

class BratanorDatePicker : DatePicker, DialogViewForResult {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    // Result month is 1-based, unlike DatePicker's 0-based month
    override fun getResultValue(): BratanorDatePickerResult {
        return BratanorDatePickerResult(year, month + 1, dayOfMonth)
    }

    // Takes a 1-based month
    fun customSetDate(year: Int, month: Int, dayOfMonth: Int) {
        updateDate(year, month - 1, dayOfMonth)
    }

    /**
     * Holds year, 1-based month and day; for example, a DatePicker month of 11 is returned here as
     * 12.
     */
    data class BratanorDatePickerResult(val year: Int, val month: Int, val day: Int)
}
