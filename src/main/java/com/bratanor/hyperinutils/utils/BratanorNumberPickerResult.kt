/*
 * Pairs a picked index with the text shown for it.
 */
package com.bratanor.hyperinutils.utils

data class BratanorNumberPickerResult(val index: Int, val displayValue: String)
