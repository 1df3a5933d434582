package com.bratanor.hyperinutils.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a list adapter: the item it shows (null for headers and separators), its view and
 * its kind.
 */
public interface ListItem<T> {

    enum RowType {
        ITEM, HEADER, SEPARATOR
    }

    T getItem();

    View getView(LayoutInflater inflater, View convertView, ViewGroup parent);

    RowType getViewType();
}
