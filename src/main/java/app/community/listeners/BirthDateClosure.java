/*
 * Used as a Closure callback that receives a birth date string and writes it into the
 * date-of-birth field of the captured CommunityEditFragment.
 */
package app.community.listeners;

import com.bratanor.citycon.community.fragment.CommunityEditFragment;
import com.bratanor.hyperinutils.helpers.Closure;

public final class BirthDateClosure<T> implements Closure {
    public final CommunityEditFragment fragment;

    public BirthDateClosure(CommunityEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute(Object o) {
        // The argument is cast directly, so passing anything but a String throws
        // ClassCastException.
        String birthDate = (String) o;
        CommunityEditFragment.access$getMDateOfBirthField$p(fragment).setText(birthDate);
    }
}
