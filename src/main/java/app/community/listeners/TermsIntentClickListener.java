/*
 * Starts a prebuilt Intent from the given TermsAndConditionsFragment on every click. The intent
 * and fragment are captured once at construction, so every click launches the same intent.
 */
package app.community.listeners;

import android.content.Intent;
import android.view.View;

import com.bratanor.citycon.community.fragment.TermsAndConditionsFragment;

public final class TermsIntentClickListener implements View.OnClickListener {
    public final Intent intent;
    public final TermsAndConditionsFragment fragment;

    public TermsIntentClickListener(Intent intent, TermsAndConditionsFragment fragment) {
        this.intent = intent;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.startActivity(intent);
    }
}
