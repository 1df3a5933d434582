/*
 * Renders a drawer section heading. Only the entry's text is kept, copied at construction, and it
 * is drawn in the given typeface using the same view holder reuse as a drawer item row.
 */
package com.bratanor.app.adapter.drawer;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanor.app.R;
import com.bratanor.hyperinutils.DrawerListItem;
import com.bratanor.hyperinutils.adapter.ListItem;
import com.percolate.caffeine.ViewUtils;

public class DrawerSeparator implements ListItem<DrawerListItem> {
    public String text;
    public LayoutInflater layoutInflater;
    public Typeface typeface;
    public DrawerSeparator(LayoutInflater inflater, DrawerListItem item, Typeface typeface) {
        layoutInflater = inflater;
        text = item.getText();
        this.typeface = typeface;
    }

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
        ViewHolder holder;
        // Holder lookup runs only for a newly inflated row; a recycled row is assumed to carry
        // this class's ViewHolder in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.navigation_menu_separator, parent, false);

            holder.label = ViewUtils.findViewById(view, R.id.text);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.label.setText(text);
        holder.label.setTypeface(typeface);

        return view;
    }

    @Override
    public RowType getViewType() {
        return RowType.SEPARATOR;
    }

    @Override
    public DrawerListItem getItem() {
        // A heading stands for no selectable entry, so callers of getItem get null for separators.
        return null;
    }

    public class ViewHolder {
        public TextView label;
    }
}
