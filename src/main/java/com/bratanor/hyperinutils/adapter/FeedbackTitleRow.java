/*
 * Fixed header row for the feedback category list. It holds no category and shows the layout's own
 * text in the light font.
 */
package com.bratanor.hyperinutils.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.data.Fonts;
import com.bratanor.hyperinutils.models.FeedbackCategory;

public class FeedbackTitleRow implements ListItem<FeedbackCategory> {
    @Override
    public FeedbackCategory getItem() {
        return null;
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup viewGroup) {
        // The root of feedback_title_row must be a TextView for this cast to succeed.
        TextView view = (TextView) layoutInflater.inflate(R.layout.feedback_title_row, viewGroup, false);
        view.setTypeface(Fonts.fonts(view.getContext()).getLight());
        return view;
    }

    @Override
    public RowType getViewType() {
        return RowType.HEADER;
    }

}
