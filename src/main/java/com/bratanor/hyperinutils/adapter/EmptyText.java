/*
 * Header-type row that shows a single text message, for example when a list is empty. It carries
 * no item. An optional typeface overrides the layout's font, and an optional flag makes the row
 * background transparent.
 */
package com.bratanor.hyperinutils.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanor.hyperinutils.R;
import com.percolate.caffeine.ViewUtils;

public class EmptyText<T> implements ListItem<T> {

    public final boolean transparentBackground;
    public String text;
    public Typeface typeface;

    /**
     * The shorter constructors default to no typeface and an opaque background.
     */
    public EmptyText(String text) {
        this(text, null, false);
    }

    public EmptyText(String text, Typeface typeface) {
        this(text, typeface, false);
    }

    public EmptyText(String text, Typeface typeface, boolean transparentBackground) {
        this.text = text;
        this.typeface = typeface;
        this.transparentBackground = transparentBackground;
    }

    @Override
    public T getItem() {
        return null;
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.empty_text_row, viewGroup, false);

        TextView textView = ViewUtils.findViewById(view, R.id.text);

        textView.setText(text);

        // A null typeface leaves the font defined in the layout.
        if (typeface != null) {
            textView.setTypeface(typeface);
        }

        if (transparentBackground) {
            view.setBackgroundColor(view.getContext().getResources().getColor(android.R.color.transparent));
        }

        return view;
    }

    @Override
    public RowType getViewType() {
        return RowType.HEADER;
    }
}
