/*
 * Builds a list row for an event that shows a title, a plain-text intro and an image. It inflates
 * a new view on every call and ignores convertView. When the model has an image URL, Picasso loads
 * it with the placeholder; otherwise the placeholder is shown tinted.
 */
package com.bratanor.hyperinutils.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bratanor.hyperinutils.R
import com.percolate.caffeine.ViewUtils
import com.squareup.picasso.Picasso

class EventRow(private val item: EventRowViewModel) : ListItem<EventRowViewModel> {

    override fun getItem(): EventRowViewModel = item

    override fun getViewType(): ListItem.RowType {
        return ListItem.RowType.ITEM
    }

    override fun getView(inflater: LayoutInflater, convertView: View?, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.events_list_item, parent, false)
        val titleView = ViewUtils.findViewById(view, R.id.title) as TextView
        val descriptionView = ViewUtils.findViewById(view, R.id.description) as TextView
        val imageView = ViewUtils.findViewById(view, R.id.image) as ImageView
        val placeholder = view.context.getDrawable(R.drawable.im_news_events_placeholder)

        titleView.text = item.title
        descriptionView.text = item.intro

        if (item.image.isNotEmpty()) {
            // Clears any tint filter on the image view before a real picture is loaded.
            imageView.clearColorFilter()
            Picasso.with(view.context).load(item.image).placeholder(placeholder).fit().centerInside().into(imageView)
        } else {
            // mutate gives this drawable its own state, so setting the tint does not change other
            // drawables built from the same resource.
            placeholder?.mutate()?.setTint(view.context.getColor(R.color.placeholder_tint))
            imageView.setImageDrawable(placeholder)
        }

        return view
    }

}
