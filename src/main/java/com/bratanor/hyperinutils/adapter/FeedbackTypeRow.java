/*
 * Selectable row for one feedback category. It shows the given title with a check mark reflecting
 * the checked flag, and it returns its category as the row's item.
 */
package com.bratanor.hyperinutils.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.data.Fonts;
import com.bratanor.hyperinutils.models.FeedbackCategory;
import com.percolate.caffeine.ViewUtils;

public class FeedbackTypeRow implements ListItem<FeedbackCategory> {
    public String title;
    public FeedbackCategory category;
    /**
     * Copied into the CheckedTextView each time getView runs, so changing it takes effect on the
     * next redraw.
     */
    public boolean checked;

    public FeedbackTypeRow(String title, FeedbackCategory category, boolean checked) {
        this.title = title;
        this.category = category;
        this.checked = checked;
    }

    @Override
    public FeedbackCategory getItem() {
        return category;
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup viewGroup) {
        // Inflates a fresh row on every call; convertView is not reused, so the check state always
        // comes from this object.
        View view = layoutInflater.inflate(R.layout.select_feedback_type_row, viewGroup, false);
        CheckedTextView textView = ViewUtils.findViewById(view, R.id.text);
        textView.setTypeface(Fonts.fonts(view.getContext()).getLight());
        textView.setText(title);
        textView.setChecked(checked);
        return view;
    }

    @Override
    public RowType getViewType() {
        return RowType.ITEM;
    }

}
