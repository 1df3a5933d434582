/*
 * Submits the collected feedback: it maps the feedback bean to a request body, shows progress and
 * hands the result to the fragment's success or error handler.
 */
package app.feedback;

import android.view.View;

import com.bratanor.hyperinutils.data.FeedbackWebservice;
import com.bratanor.hyperinutils.fragment.FeedbackSummaryFragment;
import com.bratanor.hyperinutils.mappers.FeedbackMapper;

import java.util.Map;

public class SendFeedbackClickListener implements View.OnClickListener {
    public final FeedbackSummaryFragment fragment;

    public SendFeedbackClickListener(FeedbackSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Disabled first so repeated taps cannot send the same feedback again while the request is
        // pending.
        fragment.sendButton.setEnabled(false);

        FeedbackMapper feedbackMapper = new FeedbackMapper();
        Map postRequestBody = feedbackMapper.mapBean(fragment.feedback);

        fragment.progressBarView.setVisibility(View.VISIBLE);

        FeedbackWebservice webservice = new FeedbackWebservice(fragment.getActivity());
        webservice.sendFeedbackData(postRequestBody, response -> fragment.onFeedbackSubmitted(response), error -> fragment.onFeedbackError(error));
    }
}
