/*
 * On click, hides the soft keyboard for the ProfileFormFragment's activity and then opens the
 * fragment's birth date dialog, so the keyboard is not left open behind it.
 */
package app.community.listeners;

import android.view.View;

import com.bratanor.citycon.community.fragment.ProfileFormFragment;
import com.bratanor.hyperinutils.helpers.KeyboardHelper;

public final class ProfileBirthDateClickListener implements View.OnClickListener {
    public final ProfileFormFragment fragment;

    public ProfileBirthDateClickListener(ProfileFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        KeyboardHelper.hideKeyboard(this.fragment.getActivity());
        ProfileFormFragment._access$showBirthDateDialog(this.fragment);
    }
}
