/*
 * Shows a read-only summary of the Feedback handed to create, and fills the views in onViewCreated
 * with the sender, recipient, text, response choice and localized category names. The send, cancel
 * and expand actions go to listener objects that each receive this fragment. The two public
 * callbacks at the end both hide the progress bar. onFeedbackSubmitted records the privacy-policy
 * acceptance once, opens the thank-you screen and finishes the host activity. onFeedbackError
 * enables the send button again and shows a generic API error. The host activity must be a
 * FeedbackView, because it is cast to one.
 */
package com.bratanor.hyperinutils.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.activity.FeedbackView;
import com.bratanor.hyperinutils.activity.ThankYouView;
import com.bratanor.hyperinutils.data.Fonts;
import com.bratanor.hyperinutils.helpers.ErrorHelper;
import com.bratanor.hyperinutils.models.Feedback;
import com.bratanor.hyperinutils.models.FeedbackCategory;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;
import com.bratanor.hyperinutils.view.ExpandablePanel;
import com.percolate.caffeine.ViewUtils;

import java.util.Date;
import java.util.List;

import kotlin.Unit;

import app.feedback.SendFeedbackClickListener;
import app.feedback.FeedbackCloseClickListener;
import app.feedback.ExpandPanelListener;

public class FeedbackSummaryFragment extends Fragment {

    /**
     * Must be set before onViewCreated runs. Only create assigns it, and it is not stored in the
     * arguments bundle, so a fragment built through the empty constructor alone has it null.
     */
    public Feedback feedback;

    public TextView summaryTitleView;
    public TextView categoriesView;
    public TextView toLabelView;
    public TextView toView;
    public TextView fromLabelView;
    public TextView senderNameView;
    public TextView senderEmailView;
    public TextView expandableTextView;
    public TextView requestResponseView;
    public Button sendButton;
    public Button cancelButton;
    public ExpandablePanel expandPanel;
    public View progressBarView;

    public String doNotRequestResponseText;
    public String appName;
    public String thankYouTitle;

    public Drawable collapseIcon;
    public Drawable expandIcon;


    /**
     * Sets the feedback field directly instead of through setArguments, so the object lives only
     * on this fragment instance.
     */
    public static FeedbackSummaryFragment create(Feedback feedback) {
        FeedbackSummaryFragment fragment = new FeedbackSummaryFragment();
        fragment.feedback = feedback;
        return fragment;
    }

    public FeedbackSummaryFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.feedback_summary_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        summaryTitleView = ViewUtils.findViewById(view, R.id.summary_title);
        categoriesView = ViewUtils.findViewById(view, R.id.categories);
        toLabelView = ViewUtils.findViewById(view, R.id.to_label);
        toView = ViewUtils.findViewById(view, R.id.to);
        fromLabelView = ViewUtils.findViewById(view, R.id.from_label);
        senderNameView = ViewUtils.findViewById(view, R.id.sender_name);
        senderEmailView = ViewUtils.findViewById(view, R.id.sender_email);
        expandableTextView = ViewUtils.findViewById(view, R.id.expandable_text);
        requestResponseView = ViewUtils.findViewById(view, R.id.request_response);
        sendButton = ViewUtils.findViewById(view, R.id.send_btn);
        cancelButton = ViewUtils.findViewById(view, R.id.cancel_btn);
        expandPanel = ViewUtils.findViewById(view, R.id.expand_panel);
        progressBarView = ViewUtils.findViewById(view, R.id.progressBar);

        doNotRequestResponseText = getResources().getString(R.string.feedback_do_not_request_response);
        appName = getResources().getString(R.string.app_name);
        thankYouTitle = getResources().getString(R.string.feedback_view_thank_you);

        collapseIcon = getResources().getDrawable(R.drawable.ic_collapse_holo_light);
        expandIcon = getResources().getDrawable(R.drawable.ic_expand_holo_light);

        /* fonts */
        Fonts fonts = Fonts.fonts(getActivity());
        // The light face serves as the "regular" typeface. Italic is kept for the recipient,
        // sender name and sender email.
        Typeface regular = fonts.getLight();
        Typeface italic = fonts.getItalic();

        summaryTitleView.setTypeface(regular);
        categoriesView.setTypeface(regular);
        toLabelView.setTypeface(regular);
        toView.setTypeface(italic);
        fromLabelView.setTypeface(regular);
        senderNameView.setTypeface(italic);
        senderEmailView.setTypeface(italic);
        expandableTextView.setTypeface(regular);
        requestResponseView.setTypeface(regular);
        sendButton.setTypeface(regular);
        cancelButton.setTypeface(regular);

        senderNameView.setText(feedback.getName());
        // Wraps the address in angle brackets, so name@host is shown as <name@host>.
        senderEmailView.setText(new StringBuilder().append('<').append(feedback.getEmailAddress()).append('>').toString());

        Store recipient = feedback.getRecipient();
        // When the feedback has no recipient Store, the app name stands in as the addressee.
        String recipientName = recipient != null ? recipient.getName() : appName;
        toView.setText(recipientName);

        expandableTextView.setText(feedback.getFeedback());

        // Only the opt-out case changes this text; when a response is requested, the layout's own
        // text is left in place.
        if (!feedback.isRequestResponse()) {
            requestResponseView.setText(doNotRequestResponseText);
        }

        // Each category becomes its localized label, and the labels are joined with ", ". For
        // example, two categories give "A, B", and an empty category list leaves the view blank.
        List<String> categories = Lists.newArrayList();
        Resources resources = getResources();
        for (FeedbackCategory category : feedback.getCategories())
            categories.add(resources.getString(category.getLocalizationRes()));
        String categoriesString = Joiner.on(", ").join(categories);
        categoriesView.setText(categoriesString);

        // This cast throws if the fragment is hosted by any other activity type; the result is
        // only handed to the close listener.
        final FeedbackView feedbackView = (FeedbackView) getActivity();

        sendButton.setOnClickListener(new SendFeedbackClickListener(this));
        cancelButton.setOnClickListener(new FeedbackCloseClickListener(this, feedbackView));
        expandPanel.setOnExpandListener(new ExpandPanelListener(this));
    }

    /**
     * Returns Unit.INSTANCE so it fits where a Kotlin function returning Unit is expected. The
     * privacy flag and its date are written only on the first successful send, so later sends keep
     * the first acceptance date.
     */
    public Unit onFeedbackSubmitted(String response) {

        AppPreferences preferences = AppPreferences.getInstance(getContext().getApplicationContext());
        if (!preferences.getBoolean("feedback_privacy_policy", false)) {
            preferences.putBoolean("feedback_privacy_policy", true);
            preferences.putDate("feedback_privacy_policy_accepted_date", new Date());
        }

        progressBarView.setVisibility(View.GONE);

        Intent intent = new Intent(getActivity(), ThankYouView.class);
        intent.putExtra("title", thankYouTitle);
        startActivity(intent);

        // Finishing after startActivity removes the feedback screen, so going back from the
        // thank-you screen does not return to this summary.
        getActivity().finish();
        return Unit.INSTANCE;
    }

    /**
     * Re-enabling the send button lets the user try the same feedback again after the error is
     * shown.
     */
    public void onFeedbackError(VolleyError error) {
        progressBarView.setVisibility(View.GONE);
        sendButton.setEnabled(true);

        ErrorHelper.showGenericApiError(error, getActivity());
    }

}
