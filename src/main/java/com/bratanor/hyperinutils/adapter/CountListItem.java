/*
 * List row that shows an item's toString text and, when showBadge is set, its count in a badge. It
 * implements the raw ListItem type and always reports the ITEM row type.
 */
package com.bratanor.hyperinutils.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanor.hyperinutils.R;
import com.percolate.caffeine.ViewUtils;

public class CountListItem<T> implements ListItem{

    public final T item;
    /**
     * Read only when showBadge is true; it must not be null then, or count.toString() throws.
     */
    public final Integer count;
    public final Typeface typeface;
    public boolean showBadge;

    public CountListItem(T item, Integer count, Typeface typeface,boolean showBadge){
        this.item = item;
        this.count = count;
        this.typeface = typeface;
        this.showBadge = showBadge;
    }

    @Override
    public T getItem() {
        return this.item;
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View view,ViewGroup viewGroup) {
        // Inflates a new view every time; the convertView passed in is never reused.
        View listItemView = layoutInflater.inflate(R.layout.count_list_item, viewGroup, false);

        TextView textView = ViewUtils.findViewById(listItemView, R.id.name);
        textView.setTypeface(typeface);
        textView.setText(item.toString());

        // The badge is left as the layout defines it unless showBadge is true, in which case it is
        // made visible and filled.
        if(showBadge){
            TextView countTextView = ViewUtils.findViewById(listItemView, R.id.badge);
            countTextView.setVisibility(View.VISIBLE);
            countTextView.setTypeface(typeface);
            countTextView.setText(count.toString());
        }

        return listItemView;
    }

    @Override
    public RowType getViewType() {
        return RowType.ITEM;
    }
}
