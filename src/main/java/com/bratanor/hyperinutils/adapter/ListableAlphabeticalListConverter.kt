/*
 * Supplies the row factories an AlphabeticalListConverter calls, starting it with an empty list, a
 * typeface loaded from the asset named by the main_font string, the context and a true flag.
 */
package com.bratanor.hyperinutils.adapter

import android.content.Context
import android.graphics.Typeface

import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.interfaces.ListableAndFilterable

/**
 * Alphabetical list converter that builds Listable rows and separators, without headers, titles or banners.
 */
class ListableAlphabeticalListConverter<T : ListableAndFilterable> constructor(context: Context)
    : AlphabeticalListConverter<T>(emptyList(), Typeface.createFromAsset(context.assets,
    context.resources.getString(R.string.main_font)),
    context, true) {

    /**
     * Each item becomes a ListableRow whose icon falls back to the empty drawable.
     */
    override fun createRow(sortable: T): ListItem<T> {
        return ListableRow(sortable, context, R.drawable.empty)
    }

    /**
     * Headers and titles both become blank spacer rows, so they add space but no text.
     */
    override fun createHeader(current: String?): ListItem<T> {
        return ListableEmptyRow()
    }

    override fun createTitle(title: String?): ListItem<T> {
        return ListableEmptyRow()
    }

    override fun createSeparator(current: String): ListItem<T> {
        return ListableSeparator(current)
    }

    /**
     * Returns a text row showing the no_content string.
     */
    override fun createEmptyRow(): ListItem<T> {
        return EmptyText(context.getString(R.string.no_content))
    }

    /**
     * A constant false, so no banner is ever requested.
     */
    override fun bannerNeeded(): Boolean {
        return false
    }
}
