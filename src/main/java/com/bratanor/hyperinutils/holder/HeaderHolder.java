package com.bratanor.hyperinutils.holder;

/**
 * This is a marker interface that only identifies a RecyclerView.ViewHolder as one that is used
 * to display a static header in a RecyclerView. <br/>
 * This is just a marker interface. It doesn't declare any methods.
 */
public interface HeaderHolder { }
