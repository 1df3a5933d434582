/*
 * Revalidates the sender email on every text change and copies it into the feedback data.
 */
package app.feedback;

import android.text.Editable;
import android.util.Patterns;

import com.bratanor.hyperinutils.fragment.FeedbackSenderInfoFragment;
import com.bratanor.hyperinutils.view.TextWatcherAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailTextWatcher extends TextWatcherAdapter {
    public final FeedbackSenderInfoFragment fragment;

    public EmailTextWatcher(FeedbackSenderInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read from the email field, not from the Editable argument s.
        String email = fragment.emailEdit.getText().toString();
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        Matcher matcher = pattern.matcher(email);
        // matches() needs the whole text to fit the platform email pattern, so a trailing space
        // fails; the flag then drives the warning.
        fragment.emailValid = matcher.matches();
        fragment.updateFieldWarning(fragment.emailErrorIcon, fragment.emailWarning, fragment.emailValid);
        // The email is stored even when invalid; validity is kept only in emailValid.
        fragment.feedbackData.setEmailAddress(email);
    }
}
