package com.bratanor.hyperinutils.adapter

/**
 * Supplies the texts BratanorFilter matches against; one matching text is enough for the item to
 * pass.
 */
interface BratanorFilterable {
    fun getFilterableTexts(): List<String>
}
