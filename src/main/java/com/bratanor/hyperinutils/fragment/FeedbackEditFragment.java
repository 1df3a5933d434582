/*
 * Provides one step of a feedback flow: the user edits the feedback text for a recipient, and the
 * Next menu item hands control back to the host activity. newInstance passes in the Feedback and
 * typeface as plain fields instead of arguments, and the recipient is taken from the Feedback.
 * onViewCreated finds the views and loads the strings and secondary color, and onActivityCreated
 * then fills the recipient label and the editor. A text watcher keeps the Next item's enabled
 * state and the feedback text in step with the editor.
 */
package com.bratanor.hyperinutils.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.activity.FeedbackView;
import com.bratanor.hyperinutils.models.Feedback;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.view.TextWatcherAdapter;
import com.percolate.caffeine.ViewUtils;

public class FeedbackEditFragment extends Fragment {
    /**
     * These values live only in fields, so they are not restored if the system recreates the
     * fragment through its no-argument constructor.
     */
    public static Fragment newInstance(Feedback feedback, Typeface typeface) {
        FeedbackEditFragment fragment = new FeedbackEditFragment();
        fragment.setTypeface(typeface);
        fragment.feedback = feedback;
        fragment.store = feedback.getRecipient();
        return fragment;
    }

    public EditText feedbackEdit;
    public Feedback feedback;
    public MenuItem nextMenuItem;
    public Store store;
    public Typeface typeface;
    public TextView recipientView;
    public String recipientPrefix;
    public String secondaryColor;
    public String appName;

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String sEdit;
        // With no store as recipient, the label names the app itself.
        if (store == null) {
            sEdit = appName;
        } else {
            sEdit = store.getName();
        }
        recipientView.setTypeface(typeface);
        // Builds HTML with the prefix in the secondary color, followed by the recipient in bold
        // black. Both colors go into the markup as decimal integer strings, from String.valueOf
        // and from int concatenation.
        recipientView.setText(Html.fromHtml("<font color='" +secondaryColor+"'>"+recipientPrefix+ "</font><font color='" + Color.BLACK+"'><b> "+sEdit+"<b></font>"), TextView.BufferType.SPANNABLE);
        // Disabled so the recipient is display-only.
        recipientView.setEnabled(false);

        feedbackEdit.setTypeface(typeface);
        // The stored text is set before the watcher is attached, so loading it does not run the
        // watcher.
        feedbackEdit.setText(feedback.getFeedback());
        feedbackEdit.addTextChangedListener(new TextWatcherAdapter() {
            public void afterTextChanged(Editable arg0) {
                // Example: clearing the editor gives length 0, which disables Next and stores the
                // empty string into feedback.
                boolean lengthOverZero = feedbackEdit.getText().toString().length() > 0;
                nextMenuItem.setEnabled(lengthOverZero);
                feedback.setFeedback(feedbackEdit.getText().toString());
            }
        });
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            FeedbackFragmentActivity feedbackFragmentActivity = (FeedbackFragmentActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items from other fragments so only Next shows; its first enabled state reflects
        // whether the editor already has text, so feedbackEdit must already be set by
        // onViewCreated.
        menu.clear();
        inflater.inflate(com.bratanor.hyperinutils.R.menu.next_btn, menu);
        this.nextMenuItem = menu.findItem(com.bratanor.hyperinutils.R.id.next);
        this.nextMenuItem.setEnabled(!Strings.isNullOrEmpty(feedbackEdit.getText().toString()));
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.edit_feedback_view, container, false);
    }

    public void onDetach() {
        super.onDetach();
        ((InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(feedbackEdit.getWindowToken(), 0);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next) {
            FeedbackView feedbackActivity = (FeedbackView) getActivity();
            // Stores the current text, then asks the host, which must be a FeedbackView or the
            // cast fails, to move to the next step.
            feedback.setFeedback(feedbackEdit.getText().toString());
            feedbackActivity.nextFragment();
        }

        // Next is not consumed here; the item still goes to the superclass handler, which returns
        // false by default.
        return super.onOptionsItemSelected(item);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recipientView = ViewUtils.findViewById(view, R.id.recipient);
        feedbackEdit = ((EditText) ViewUtils.findViewById(view, R.id.feedback));
        recipientPrefix = getResources().getString(R.string.feedback_view_to);
        appName = getResources().getString(R.string.app_name);
        // The color resource is read as a packed ARGB int and kept as decimal text for the HTML
        // built in onActivityCreated.
        secondaryColor = String.valueOf(getResources().getColor(R.color.secondaryTextColor));
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public interface FeedbackFragmentActivity {
        void cancel();
    }
}
