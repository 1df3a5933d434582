package com.bratanor.hyperinutils.interfaces;

/**
 * This is a marker interface that only identifies a RecyclerItem as one that will be used as a
 * header.<br/>
 * This is just a marker interface. It doesn't declare any methods.
 */
public interface RecyclerHeaderItem extends RecyclerItem { }
