/*
 * View holder for an empty-list row that keeps the row's TextView.
 */
package com.bratanor.hyperinutils.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.hyperinutils.R;

public class RecyclerEmptyItemHolder extends RecyclerView.ViewHolder{
	public TextView text;

	public RecyclerEmptyItemHolder(View view) {
		super(view);
		// Null if the layout has no view with this id.
		text = view.findViewById(R.id.text);
	}

	public TextView getText() {
		return text;
	}
}
