/*
 * Android Filter that narrows a fixed item array by a case-insensitive substring search over each
 * item's filterable texts. performFiltering builds the matching list, and the Filter framework
 * passes it to publishResults, which hands it to onFilter.
 */
package com.bratanor.hyperinutils.adapter

import android.widget.Filter

import java.util.Locale

/**
 * Items that do not implement BratanorFilterable always pass the filter.
 */
class BratanorFilter<T : Any>(private val items: Array<T>, private val onFilter: ((List<T>) -> Unit)) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filterResults = FilterResults()
        val filteredItems = mutableListOf<T>()
        // Both sides are lowercased with Locale.ROOT, so matching does not depend on the device
        // language. An empty constraint is contained in every text.
        val constraintString = constraint.toString().lowercase(Locale.ROOT)
        for (item in items) {
            if (item is BratanorFilterable) {
                val filterableStrings = item.getFilterableTexts().filter { str ->
                    str.lowercase(Locale.ROOT).contains(constraintString)
                }
                if (filterableStrings.any()) {
                    filteredItems.add(item)
                }
            } else {
                filteredItems.add(item)
            }
        }
        filterResults.count = filteredItems.size
        filterResults.values = filteredItems
        return filterResults
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        // An empty result skips onFilter, so the receiver keeps the list it last got.
        if (results.count > 0) {
            @Suppress("UNCHECKED_CAST")
            val templateItems = results.values as List<T>
            onFilter(templateItems)
        }
    }
}
