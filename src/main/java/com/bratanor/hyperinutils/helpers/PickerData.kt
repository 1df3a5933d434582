/*
 * Holds one picker column's settings: numItems labels counting up from minDisplayNumber unless
 * displayValues is filled, plus start index, wrapping, reversal, width weight and optional title.
 */
package com.bratanor.hyperinutils.helpers

data class PickerData @JvmOverloads constructor(
                val minDisplayNumber: Int = 0,
                val numItems: Int = 10,
                val reverseValues: Boolean = false,
                val initialIndex: Int = 0,
                val wrapValues: Boolean = false,
                val weight: Float = 1f,
                val displayValues: MutableList<String> = mutableListOf(),
                val smallPadding: Boolean = false,
                val title: String? = null
)
