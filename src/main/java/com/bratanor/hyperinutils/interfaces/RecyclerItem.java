package com.bratanor.hyperinutils.interfaces;

/*
	Use this interface to indicate the different types of items of a RecyclerView.
 */

public interface RecyclerItem { }
