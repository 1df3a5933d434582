/*
 * Makes the keyboard's Done action on a profile field act like tapping the fragment's next button.
 */
package app.community.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.fragment.ProfileFormFragment;

public final class ProfileEditorActionListener implements TextView.OnEditorActionListener {
    public final ProfileFormFragment fragment;

    public ProfileEditorActionListener(ProfileFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // callOnClick runs the next button's click listener directly. Returning true marks Done as
        // handled, and every other action returns false so the framework processes it.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ((Button)fragment._$_findCachedViewById(R.id.next_btn)).callOnClick();
            return true;
        } else {
            return false;
        }
    }
}
