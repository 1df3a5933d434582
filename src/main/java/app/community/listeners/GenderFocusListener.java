/*
 * Opens the gender dialog of the captured CommunityEditFragment when the attached view gains
 * focus.
 */
package app.community.listeners;

import android.view.View;

import com.bratanor.citycon.community.fragment.CommunityEditFragment;

import org.jetbrains.annotations.Nullable;

public final class GenderFocusListener implements View.OnFocusChangeListener {
    public final CommunityEditFragment fragment;

    public GenderFocusListener(CommunityEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(@Nullable View view, boolean hasFocus) {
        // Losing focus also fires this listener, so the check keeps the dialog from opening when
        // the user leaves the field.
        if (hasFocus) {
            CommunityEditFragment._access$showGenderDialog(fragment);
        }
    }
}
