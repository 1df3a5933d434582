/*
 * Holds an optional header item and the mutable list of items added after it.
 */
package com.bratanor.hyperinutils.helpers

import com.bratanor.hyperinutils.adapter.ListItem

data class ListItemGroup<T : Any>(val header : ListItem<T>?) {
    val items : MutableList<ListItem<T>> = mutableListOf()

    fun addItem(item : ListItem<T>) {
        items.add(item)
    }
}
