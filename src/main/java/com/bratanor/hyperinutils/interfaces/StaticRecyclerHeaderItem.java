package com.bratanor.hyperinutils.interfaces;

/**
 * This is a marker interface that identifies a RecyclerHeaderItem as a static
 * header inside a RecyclerView.
 */

public interface StaticRecyclerHeaderItem extends RecyclerHeaderItem { }
