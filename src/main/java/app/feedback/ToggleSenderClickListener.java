/*
 * A click on the attached view flips the response checkbox and records its state in the feedback
 * data.
 */
package app.feedback;

import android.view.View;

import com.bratanor.hyperinutils.fragment.FeedbackSenderInfoFragment;

public class ToggleSenderClickListener implements View.OnClickListener {
    public final FeedbackSenderInfoFragment fragment;

    public ToggleSenderClickListener(FeedbackSenderInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requiresResponseCheckbox.toggle();
        // Read after toggle() so the stored flag matches the new state.
        fragment.feedbackData.setRequestResponse(fragment.requiresResponseCheckbox.isChecked());
    }
}
