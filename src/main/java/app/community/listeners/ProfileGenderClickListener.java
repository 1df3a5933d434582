/*
 * On click, hides the soft keyboard for the ProfileFormFragment's activity and then opens the
 * fragment's gender dialog, so the keyboard is not left open behind it.
 */
package app.community.listeners;

import android.view.View;

import com.bratanor.citycon.community.fragment.ProfileFormFragment;
import com.bratanor.hyperinutils.helpers.KeyboardHelper;

public final class ProfileGenderClickListener implements View.OnClickListener {
    public final ProfileFormFragment fragment;

    public ProfileGenderClickListener(ProfileFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        KeyboardHelper.hideKeyboard(fragment.getActivity());
        ProfileFormFragment._access$showGenderDialog(fragment);
    }
}
