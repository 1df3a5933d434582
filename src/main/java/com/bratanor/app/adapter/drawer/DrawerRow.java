/*
 * Renders one navigation drawer entry as a list row showing the entry's text and icon. getView
 * uses the view holder pattern: a new row is inflated and its child views are looked up once, the
 * holder is kept in the row's tag, and a recycled row reuses that holder so only the text and icon
 * are set again. getItem hands the wrapped entry back to the list.
 */
package com.bratanor.app.adapter.drawer;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bratanor.app.R;
import com.bratanor.hyperinutils.DrawerListItem;
import com.bratanor.hyperinutils.adapter.ListItem;
import com.percolate.caffeine.ViewUtils;

public class DrawerRow implements ListItem<DrawerListItem> {

    public LayoutInflater layoutInflater;
    public DrawerListItem listItem;
    public DrawerRow(LayoutInflater inflater, DrawerListItem item, boolean selected, Typeface typeface) {
        layoutInflater = inflater;
        listItem = item;
    }

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row must come from this same layout, because its tag is cast straight to this
        // ViewHolder.
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.navigation_menu_item, parent, false);

            holder.icon = ViewUtils.findViewById(view, R.id.icon);
            holder.text = ViewUtils.findViewById(view, R.id.text);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.text.setText(listItem.getText());
        holder.icon.setImageResource(listItem.getIconId());

        return view;
    }

    @Override
    public RowType getViewType() {
        return RowType.ITEM;
    }

    @Override
    public DrawerListItem getItem() {
        return listItem;
    }

    public class ViewHolder {
        public NetworkImageView icon;
        public TextView text;
    }
}
