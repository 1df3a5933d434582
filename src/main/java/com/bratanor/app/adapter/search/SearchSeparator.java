/*
 * Draws a titled heading between groups of search results, inflating a new separator row on each
 * call and setting the title in the given typeface. It reports itself as a separator and returns
 * null from getItem, since a heading stands for no search result.
 */
package com.bratanor.app.adapter.search;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanor.app.R;
import com.bratanor.app.data.holders.SearchResult;
import com.bratanor.hyperinutils.adapter.ListItem;
import com.percolate.caffeine.ViewUtils;

public class SearchSeparator implements ListItem<SearchResult>{

    public String title;
    public Typeface typeface;
    public SearchSeparator(String title, Typeface typeface) {
        this.title = title;
        this.typeface = typeface;
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View view, ViewGroup viewGroup) {
        view = layoutInflater.inflate(R.layout.search_result_separator, viewGroup, false);
        TextView textView = ViewUtils.findViewById(view, R.id.text);
        textView.setText(title);
        textView.setTypeface(typeface);
        return view;

    }

    @Override
    public RowType getViewType() {
        return RowType.SEPARATOR;
    }

    @Override
    public SearchResult getItem() {
        return null;
    }
}
