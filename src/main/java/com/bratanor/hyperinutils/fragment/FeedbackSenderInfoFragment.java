/*
 * Collects the sender's name, email address and whether a reply is wanted, for a Feedback passed
 * in through newInstance, and prefills the fields from it. The listeners built in onViewCreated
 * are handed this fragment. The Next menu item checks the public nameValid and emailValid flags
 * before copying the field values into the Feedback and asking the FeedbackView host to advance.
 * Error icons and warnings stay hidden until Next has been pressed once; after that,
 * updateFieldWarning shows or hides them for each field.
 */
package com.bratanor.hyperinutils.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.feedback.EmailTextWatcher;
import app.feedback.NameTextWatcher;
import app.feedback.ToggleSenderClickListener;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.activity.FeedbackView;
import com.bratanor.hyperinutils.data.Fonts;
import com.bratanor.hyperinutils.helpers.FocusOnLabelClickListener;
import com.bratanor.hyperinutils.models.Feedback;
import com.percolate.caffeine.ViewUtils;

public class FeedbackSenderInfoFragment extends Fragment {
    public TextView emailEdit;
    public TextView emailLabel;
    public View emailErrorIcon;
    public View nameErrorIcon;
    public TextView emailWarning;
    /**
     * Not assigned in this class and false by default; both flags must be true before Next
     * advances.
     */
    public boolean emailValid;
    public Feedback feedbackData;
    public TextView nameEdit;
    public TextView nameLabel;
    public boolean nameValid;
    public CheckedTextView requiresResponseCheckbox;
    public TextView senderTitle;
    /**
     * Switched on by the first Next press and never cleared within this class, so from then on the
     * warnings track validity.
     */
    public boolean showErrors;
    public TextView nameWarning;
    public String fieldErrorText;

    public static FeedbackSenderInfoFragment newInstance(Feedback feedback) {
        FeedbackSenderInfoFragment fragment = new FeedbackSenderInfoFragment();
        fragment.feedbackData = feedback;
        return fragment;
    }

    /**
     * Does nothing until showErrors is set. Example: on the first Next press with nameValid false,
     * the name icon and warning become VISIBLE with fieldErrorText; with it true, both become
     * GONE.
     */
    public final void updateFieldWarning(View errorIcon, TextView warning, boolean validity) {
        if (showErrors) {
            int visibility;
            if (validity) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
            errorIcon.setVisibility(visibility);
            warning.setVisibility(visibility);
            warning.setText(fieldErrorText);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Replaces any other menu items so only Next shows.
        menu.clear();
        inflater.inflate(R.menu.next_btn, menu);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.feedback_sender_info_fragment, viewGroup, false);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next) {
            showErrors = true;
            // On success the Feedback is updated before nextFragment, so the next step sees the
            // entered values; keyboards for both fields are closed afterward.
            if (emailValid && nameValid) {
                FeedbackView activity = (FeedbackView) getActivity();
                this.feedbackData.setName(nameEdit.getText().toString());
                this.feedbackData.setEmailAddress(emailEdit.getText().toString());
                this.feedbackData.setRequestResponse(this.requiresResponseCheckbox.isChecked());
                activity.nextFragment();
                ViewUtils.closeKeyboard(activity, nameEdit);
                ViewUtils.closeKeyboard(activity, emailEdit);
            }
            // Runs whether or not the step advanced, so the warnings reflect this press; returning
            // true consumes Next in both cases.
            updateFieldWarning(emailErrorIcon, emailWarning, emailValid);
            updateFieldWarning(nameErrorIcon, nameWarning, nameValid);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        senderTitle = ViewUtils.findViewById(view, R.id.sender_title);
        nameLabel = (TextView) ViewUtils.findViewById(view, R.id.name);
        nameEdit = (TextView) ViewUtils.findViewById(view, R.id.name_edit);
        nameWarning = (TextView) ViewUtils.findViewById(view, R.id.name_warning);
        nameErrorIcon = ViewUtils.findViewById(view, R.id.exclamation_name_edit);
        emailLabel = (TextView) ViewUtils.findViewById(view, R.id.email);
        emailEdit = (TextView) ViewUtils.findViewById(view, R.id.email_edit);
        emailWarning = (TextView) ViewUtils.findViewById(view, R.id.email_warning);
        emailErrorIcon = ViewUtils.findViewById(view, R.id.exclamation_email_edit);
        requiresResponseCheckbox = (CheckedTextView) ViewUtils.findViewById(view, R.id.requires_response);
        this.fieldErrorText = getResources().getString(R.string.feedback_field_error);
        Typeface light = Fonts.fonts(getActivity()).getLight();
        this.senderTitle.setTypeface(light);
        this.nameLabel.setTypeface(light);
        this.nameEdit.setTypeface(light);
        this.emailLabel.setTypeface(light);
        this.emailEdit.setTypeface(light);
        this.requiresResponseCheckbox.setTypeface(light);
        // The click listener and both text watchers receive this fragment and are attached before
        // the stored values are set below, so the setText calls on the fields reach the watchers.
        this.requiresResponseCheckbox.setOnClickListener(new ToggleSenderClickListener(this));
        this.emailEdit.addTextChangedListener(new EmailTextWatcher(this));
        this.nameEdit.addTextChangedListener(new NameTextWatcher(this));
        // A single listener instance is shared by both labels.
        FocusOnLabelClickListener onLabelClick = new FocusOnLabelClickListener(getActivity());
        this.nameLabel.setOnClickListener(onLabelClick);
        this.emailLabel.setOnClickListener(onLabelClick);
        // Restores values already stored in the Feedback, such as those copied by an earlier
        // successful Next press.
        this.emailEdit.setText(this.feedbackData.getEmailAddress());
        this.nameEdit.setText(this.feedbackData.getName());
        this.requiresResponseCheckbox.setChecked(this.feedbackData.isRequestResponse());
    }
}
