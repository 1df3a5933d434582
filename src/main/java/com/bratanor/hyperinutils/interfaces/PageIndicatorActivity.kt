package com.bratanor.hyperinutils.interfaces

// Lets an activity change its selected page position, so that a page indicator can be controlled
interface PageIndicatorActivity {
    /**
     * Index of the page to select in the indicator.
     */
    fun changeSelection(index: Int)
}
