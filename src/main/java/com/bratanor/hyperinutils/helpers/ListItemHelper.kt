package com.bratanor.hyperinutils.helpers

import com.bratanor.hyperinutils.adapter.ListItem

/**
 * Split the set of items into a list of groups.
 * Each group has a header if any were found previously and all items until the next header is found
 */
fun <T: Any> split(items: List<ListItem<T>>, type : ListItem.RowType) : List<ListItemGroup<T>> {
    val groups = mutableListOf<ListItemGroup<T>>()

    var currentGroup = ListItemGroup<T>(null)

    items.forEach {
        if (it.viewType == type) {
            // Items before the first header are kept in a headerless group ahead of it; empty
            // leading groups are skipped.
            if (currentGroup.header == null && !currentGroup.items.isEmpty())
                groups.add(currentGroup)

            currentGroup = ListItemGroup(it)
            // The group is added when its header is found, so items appended later still show up
            // in it.
            groups.add(currentGroup)
        } else {
            currentGroup.addItem(it)
        }
    }

    // Only needed when no header was found at all; otherwise the current group is already in the
    // list.
    if (!currentGroup.items.isEmpty() && groups.isEmpty())
        groups.add(currentGroup)

    return groups
}
