/*
 * Renders a section divider that shows the text given at construction, using the
 * listable_separator layout. It reports the SEPARATOR row type and wraps no item, so getItem
 * returns null.
 */
package com.bratanor.hyperinutils.adapter

import android.view.LayoutInflater
import com.bratanor.hyperinutils.adapter.ListItem.RowType
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.interfaces.ListableAndFilterable
import com.percolate.caffeine.ViewUtils

/**
 * List item for Listable separator.
 */
class ListableSeparator<T : ListableAndFilterable> constructor(private val text: String) : ListItem<T> {

    /**
     * A new view is inflated per call; convertView is not reused.
     */
    override fun getView(inflater: LayoutInflater, convertView: View?, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.listable_separator, parent, false)
        val textView = ViewUtils.findViewById(view, R.id.text) as TextView
        textView.text = text
        return view
    }

    override fun getViewType(): RowType {
        return RowType.SEPARATOR
    }

    override fun getItem(): T? {
        return null
    }
}
