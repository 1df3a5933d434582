package com.bratanor.hyperinutils.interfaces;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This interface declares the methods that must be implemented to be able to display an dynamically
 * updateable sticky header inside a RecyclerView<br/>
 *
 * @param <T> - the actual data object which will be displayed using this header.
 */
public interface DynamicRecyclerHeaderItem<T> extends RecyclerHeaderItem {

    /**
     * Returns the model currently shown by this header; it is passed to updateHolder when the
     * header refreshes.
     */
    T getObject();

    /**
     * Updates the holder with this DynamicRecyclerHeaderItem's model
     *
     * @param holder - the holder to display the data on
     * @param o - the data to display
     */
    void updateHolder(RecyclerView.ViewHolder holder, T o);
}
