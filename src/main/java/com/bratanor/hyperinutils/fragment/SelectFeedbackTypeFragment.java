/*
 * Lists every FeedbackCategory as a checkable row under a title row. Clicking a row adds that
 * category to selectedCategories or removes it, and the "next" menu item is enabled only while at
 * least one category is selected. Choosing "next" writes the selection into the feedback and asks
 * the FeedbackView host to advance. onResume rebuilds the rows so their checks match the current
 * selection.
 */
package com.bratanor.hyperinutils.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.google.common.collect.Lists;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.activity.FeedbackView;
import com.bratanor.hyperinutils.adapter.FeedbackTitleRow;
import com.bratanor.hyperinutils.adapter.FeedbackTypeRow;
import com.bratanor.hyperinutils.adapter.ListItem;
import com.bratanor.hyperinutils.models.Feedback;
import com.bratanor.hyperinutils.models.FeedbackCategory;
import com.percolate.caffeine.ViewUtils;

import java.util.List;

public class SelectFeedbackTypeFragment extends AbstractListFragment<FeedbackCategory> {

    public Feedback feedback;
    public List<FeedbackCategory> selectedCategories;
    public MenuItem nextMenuItem;

    public SelectFeedbackTypeFragment() {
        // Required empty public constructor
    }

    public static SelectFeedbackTypeFragment newInstance(Feedback feedback) {
        SelectFeedbackTypeFragment fragment = new SelectFeedbackTypeFragment();
        // Holds whatever list getCategories returns; clicks then add to it or remove from it in
        // place.
        fragment.selectedCategories = feedback.getCategories();
        fragment.feedback = feedback;

        return fragment;
    }

    @Override
    public List<ListItem<FeedbackCategory>> convertToItems(List<FeedbackCategory> feedbackCategories) {
        // Ignores the passed list and rebuilds mListItems from all enum values. Index 0 is the
        // title row, so position i holds the category at values()[i - 1].
        mListItems = Lists.newArrayList();
        mListItems.add(new FeedbackTitleRow());

        for (FeedbackCategory feedbackCategory : FeedbackCategory.values()) {
            // Add a row for each category
            boolean isSelected = selectedCategories.contains(feedbackCategory);
            String localizedStringLabel = getString(feedbackCategory.getLocalizationRes());
            FeedbackTypeRow feedbackTypeRow = new FeedbackTypeRow(localizedStringLabel, feedbackCategory, isSelected);
            mListItems.add(feedbackTypeRow);
        }

        return mListItems;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.clear();
        inflater.inflate(R.menu.next_btn, menu);
        nextMenuItem = menu.findItem(R.id.next);
        // Enabled only with a non-empty selection; onListItemClick also reads this field, so the
        // menu must be created before any row is clicked.
        nextMenuItem.setEnabled(!selectedCategories.isEmpty());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // Position 0 is the title row, which carries no category, so clicks on it are ignored.
        if (position > 0) {
            FeedbackCategory clickedItem = mListItems.get(position).getItem();

            if (selectedCategories.contains(clickedItem)) {
                selectedCategories.remove(clickedItem);
            } else {
                selectedCategories.add(clickedItem);
            }

            CheckedTextView textView = ViewUtils.findViewById(v, R.id.text);
            // Toggles the checkbox directly instead of rebuilding the adapter, so the view and the
            // list stay in step click by click.
            textView.toggle();

            nextMenuItem.setEnabled(!selectedCategories.isEmpty());
            super.onListItemClick(l, v, position, id);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.next) {
            FeedbackView feedbackView = (FeedbackView) getActivity();
            // Copies the current selection into the feedback before moving on, so the next step
            // sees it.
            feedback.setCategories(selectedCategories);
            feedbackView.nextFragment();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a non-empty selection triggers a rebuild, so the check states shown match
        // selectedCategories when the screen returns.
        if (!selectedCategories.isEmpty()) {
            List<ListItem<FeedbackCategory>> items = convertToItems(mItems);
            bratanorAdapter.changeData(items);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);
        // Multiple-choice mode lets several category rows stay checked at once.
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        setMargins(12, 0, 0, 0);
    }
}
