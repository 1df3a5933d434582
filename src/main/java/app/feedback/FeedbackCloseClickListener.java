/*
 * Finishes the feedback activity when the attached view is clicked, closing the feedback flow from
 * the summary screen.
 */
package app.feedback;

import android.view.View;

import com.bratanor.hyperinutils.activity.FeedbackView;
import com.bratanor.hyperinutils.fragment.FeedbackSummaryFragment;

public class FeedbackCloseClickListener implements View.OnClickListener {
    public final FeedbackView feedbackView;

    public FeedbackCloseClickListener(FeedbackSummaryFragment fragment, FeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }

    @Override
    public void onClick(View v) {
        // finish() ends the whole activity, not just the fragment.
        feedbackView.finish();
    }
}
