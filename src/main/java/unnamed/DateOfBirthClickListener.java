/*
 * Click listener that opens the birth-date dialog on a CommunityEditFragment. Both accepted branch
 * values do the same thing, and the clicked view is ignored, so it may be null.
 */
package unnamed;

import android.view.View;

import com.bratanor.citycon.community.fragment.CommunityEditFragment;

import org.jetbrains.annotations.Nullable;

public final class DateOfBirthClickListener implements View.OnClickListener {
    public final int branch;
    /**
     * Cast to CommunityEditFragment on each click, so any other type fails with ClassCastException
     * only at that point.
     */
    public final Object fragment;

    public DateOfBirthClickListener(int branch, Object fragment) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(@Nullable View view) {

        switch (this.branch) {
            case 0:
                CommunityEditFragment._access$showBirthDateDialog((CommunityEditFragment) this.fragment);
                break;
            case 1:
                CommunityEditFragment._access$showBirthDateDialog((CommunityEditFragment) this.fragment);
                break;
            default:
                // Branch values other than 0 or 1 throw NullPointerException.
                throw null;
        }
    }
}
