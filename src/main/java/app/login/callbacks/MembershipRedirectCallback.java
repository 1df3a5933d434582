/*
 * A closure that ignores its argument and calls the fragment's static access method to move the
 * given login verification fragment to its main membership view.
 */
package app.login.callbacks;

import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.login.fragment.CityconLoginVerificationFragment;

public final class MembershipRedirectCallback<T> implements Closure {
    public final CityconLoginVerificationFragment fragment;

    public MembershipRedirectCallback(CityconLoginVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.bratanor.hyperinutils.helpers.Closure
    public void execute(Object obj) {
        CityconLoginVerificationFragment._access$goToMainViewMembership(this.fragment);
    }
}
