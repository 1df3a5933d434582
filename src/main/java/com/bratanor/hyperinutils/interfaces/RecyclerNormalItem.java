package com.bratanor.hyperinutils.interfaces;

/**
 * This is a marker interface that only identifies a RecyclerItem as one that will only be used
 * as a normal item when displaying information in a RecyclerView.
 *
 * This is just a marker interface. It doesn't declare any methods.
 */
public interface RecyclerNormalItem extends RecyclerItem { }
