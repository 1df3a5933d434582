/*
 * Runs the RegisterVerificationFragment's validation when an editor action arrives while the
 * fragment reports its button enabled.
 */
package app.community.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.bratanor.citycon.community.fragment.RegisterVerificationFragment;

public final class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    public final RegisterVerificationFragment fragment;

    public RegisterEditorActionListener(RegisterVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both conditions must hold, action id 6 and an enabled button; otherwise false is
        // returned and the framework handles the action.
        if (actionId == 6 && fragment.getButtonEnabled()) {
            fragment.validateOnClick();
            return true;
        } else {
            return false;
        }
    }
}
