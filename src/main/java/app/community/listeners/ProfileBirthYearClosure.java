/*
 * A Closure callback that receives a birth year string and writes it as editable text into the
 * birth_year_et field, which it looks up through the captured ProfileFormFragment's view cache.
 */
package app.community.listeners;

import android.widget.EditText;
import android.widget.TextView;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.fragment.ProfileFormFragment;
import com.bratanor.hyperinutils.helpers.Closure;

public final class ProfileBirthYearClosure<T> implements Closure {
    public final ProfileFormFragment fragment;

    public ProfileBirthYearClosure(ProfileFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute(Object o) {
        // The argument is cast directly, so anything other than a String throws
        // ClassCastException.
        String birthYear = (String) o;
        ((EditText)fragment._$_findCachedViewById(R.id.birth_year_et)).setText(birthYear, TextView.BufferType.EDITABLE);
    }
}
