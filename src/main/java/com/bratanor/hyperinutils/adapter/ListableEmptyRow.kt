/*
 * Renders a blank spacer row from listable_empty_row; it wraps no item and reports the HEADER row
 * type.
 */
package com.bratanor.hyperinutils.adapter

import android.view.LayoutInflater
import com.bratanor.hyperinutils.adapter.ListItem.RowType
import android.view.View
import android.view.ViewGroup

import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.interfaces.ListableAndFilterable

/**
 * List row used to show empty space that separates content.
 */
class ListableEmptyRow<T : ListableAndFilterable> : ListItem<T> {

    /**
     * convertView is ignored, so a fresh view is inflated on every call.
     */
    override fun getView(inflater: LayoutInflater, convertView: View?, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.listable_empty_row, parent, false)
    }

    override fun getViewType(): RowType {
        return RowType.HEADER
    }

    override fun getItem(): T? {
        return null
    }
}
