/*
 * Supplies list row text and icons; sorting uses displayText, and extra text lines default to
 * null.
 */
package com.bratanor.hyperinutils.interfaces

interface Listable: Sortable {
    override fun getName(): String = displayText
    val displayText: String
    val secondDisplayText: String?
        get() = null
    val thirdDisplayText: String?
        get() = null
    val iconResId: Int?
    fun getIconUrl(): String?
}
