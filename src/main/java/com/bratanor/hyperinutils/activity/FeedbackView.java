package com.bratanor.hyperinutils.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.fragment.FeedbackEditFragment;
import com.bratanor.hyperinutils.fragment.FeedbackSenderInfoFragment;
import com.bratanor.hyperinutils.fragment.FeedbackSummaryFragment;
import com.bratanor.hyperinutils.fragment.SelectFeedbackTypeFragment;
import com.bratanor.hyperinutils.models.Feedback;

/**
 * The feedback flow: the feedback types, the text, the sender and the summary, one fragment each
 * on the back stack, all filling the same feedback. The summary sends it and opens ThankYouView.
 */
public class FeedbackView extends DefaultBratanorActivity implements FeedbackEditFragment.FeedbackFragmentActivity {

    public Feedback feedback = new Feedback();

    @Override
    public void initSetContentView() {
        setContentView(R.layout.feedback_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(getString(R.string.menu_feedback));
        mFragmentManager.beginTransaction()
                .replace(R.id.content_frame, SelectFeedbackTypeFragment.newInstance(feedback))
                .commit();
    }

    /**
     * Shows the step after the current one; the back stack holds the steps already passed, so Back
     * returns to the previous step.
     */
    public void nextFragment() {
        Fragment next;
        switch (mFragmentManager.getBackStackEntryCount()) {
            case 0:
                next = FeedbackEditFragment.newInstance(feedback, mMainTypeface);
                break;
            case 1:
                next = FeedbackSenderInfoFragment.newInstance(feedback);
                break;
            default:
                next = FeedbackSummaryFragment.create(feedback);
                break;
        }
        mFragmentManager.beginTransaction()
                .replace(R.id.content_frame, next)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void cancel() {
        finish();
    }
}
