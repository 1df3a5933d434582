/*
 * Builds the view for one listable item: an icon picked from a URL, a resource id or the
 * placeholder, plus up to three lines of text. Each call inflates a new listable_row layout and
 * ignores convertView. The second and third lines are shown only when their text is non-null.
 */
package com.bratanor.hyperinutils.adapter

import android.content.Context
import android.view.LayoutInflater
import com.bratanor.hyperinutils.adapter.ListItem.RowType
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.interfaces.ListableAndFilterable
import com.percolate.caffeine.ViewUtils
import com.squareup.picasso.Picasso

/**
 * List item for Listable row.
 */
class ListableRow<T : ListableAndFilterable> constructor(private val listable: T, private val context: Context,
                                                             private val placeholderResId: Int) : ListItem<T> {

    override fun getView(inflater: LayoutInflater, convertView: View?, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.listable_row, parent, false)
        val iconView = ViewUtils.findViewById(view, R.id.icon) as ImageView

        // The URL takes precedence over placeholder resources
        if (!listable.getIconUrl().isNullOrEmpty()) {
            // Picasso loads the URL asynchronously and shows placeholderResId until the image
            // arrives; fit and centerInside scale the image into the view's bounds without
            // cropping.
            Picasso.with(context)
                    .load(listable.getIconUrl())
                    .placeholder(placeholderResId)
                    .fit()
                    .centerInside()
                    .into(iconView)
        } else if (listable.iconResId != null) {
            iconView.setImageResource(listable.iconResId!!)
        } else {
            // With neither a URL nor a resource id, the placeholder itself becomes the icon.
            iconView.setImageResource(placeholderResId)
        }

        val itemText = listable.displayText
        val textView = ViewUtils.findViewById(view, R.id.display_text) as TextView
        textView.text = itemText

        val secondLineText = listable.secondDisplayText
        // An empty string still passes this null check, so the line becomes visible but blank.
        if (secondLineText != null) {
            val secondDisplayText = ViewUtils.findViewById(view, R.id.display_text_second_row) as TextView
            secondDisplayText.visibility = View.VISIBLE
            secondDisplayText.text = secondLineText
        }

        val thirdLineText = listable.thirdDisplayText
        if (thirdLineText != null) {
            val thirdDisplayText = ViewUtils.findViewById(view, R.id.display_text_third_row) as TextView
            thirdDisplayText.visibility = View.VISIBLE
            thirdDisplayText.text = thirdLineText
        }

        return view
    }

    override fun getViewType(): RowType {
        return RowType.ITEM
    }

    /**
     * Returns the wrapped item, whereas separators and spacer rows return null.
     */
    override fun getItem(): T {
        return listable
    }
}
