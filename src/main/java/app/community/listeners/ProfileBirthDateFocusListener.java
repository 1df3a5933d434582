/*
 * When the attached view gains focus, hides the soft keyboard and then opens the
 * ProfileFormFragment birth date dialog.
 */
package app.community.listeners;

import android.view.View;

import com.bratanor.citycon.community.fragment.ProfileFormFragment;
import com.bratanor.hyperinutils.helpers.KeyboardHelper;

public final class ProfileBirthDateFocusListener implements View.OnFocusChangeListener {
    public final ProfileFormFragment fragment;

    public ProfileBirthDateFocusListener(ProfileFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus also fires this listener; only gaining focus opens the dialog.
        if (hasFocus) {
            KeyboardHelper.hideKeyboard(fragment.getActivity());
            ProfileFormFragment._access$showBirthDateDialog(fragment);
        }
    }
}
