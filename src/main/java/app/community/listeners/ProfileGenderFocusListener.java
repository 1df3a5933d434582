/*
 * When the attached view gains focus, hides the soft keyboard and then opens the
 * ProfileFormFragment gender dialog.
 */
package app.community.listeners;

import android.view.View;

import com.bratanor.citycon.community.fragment.ProfileFormFragment;
import com.bratanor.hyperinutils.helpers.KeyboardHelper;

public final class ProfileGenderFocusListener implements View.OnFocusChangeListener {
    public final ProfileFormFragment fragment;

    public ProfileGenderFocusListener(ProfileFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus also fires this listener; only gaining focus opens the dialog.
        if (hasFocus) {
            KeyboardHelper.hideKeyboard(this.fragment.getActivity());
            ProfileFormFragment._access$showGenderDialog(this.fragment);
        }
    }
}
