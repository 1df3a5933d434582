/*
 * Revalidates the sender name on every text change, updates its warning and copies the name into
 * the feedback data.
 */
package app.feedback;

import android.text.Editable;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.fragment.FeedbackSenderInfoFragment;
import com.bratanor.hyperinutils.view.TextWatcherAdapter;

public class NameTextWatcher extends TextWatcherAdapter {
    public final FeedbackSenderInfoFragment fragment;

    public NameTextWatcher(FeedbackSenderInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = fragment.nameEdit.getText().toString();

        // Any non-empty text counts as valid, including a single space, since the name is not
        // trimmed.
        fragment.nameValid = !Strings.isNullOrEmpty(name);
        fragment.updateFieldWarning(fragment.nameErrorIcon, fragment.nameWarning, fragment.nameValid);

        fragment.feedbackData.setName(name);
    }
}
