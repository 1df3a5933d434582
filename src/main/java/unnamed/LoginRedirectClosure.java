/*
 * Closure that opens another screen from a PhoneConfirmFragment. The branch fixed at construction
 * picks the target activity, and execute builds an explicit intent from the fragment's activity
 * and starts it from the fragment. The argument passed to execute is cast to Void and not
 * otherwise used.
 */
package unnamed;

import android.content.Intent;

import com.bratanor.citycon.community.activity.CityconReadMoreActivity;
import com.bratanor.citycon.community.fragment.PhoneConfirmFragment;
import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.login.activity.CityconLoginView;

public final class LoginRedirectClosure<T> implements Closure {
    // selects the screen to open: 0 = login, 1 = read more
    public final int branch;
    /**
     * Held as Object and cast to PhoneConfirmFragment on every call, so passing any other type
     * fails with ClassCastException only when execute runs.
     */
    public final Object fragment;

    public LoginRedirectClosure(int branch, Object fragment) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override // com.bratanor.hyperinutils.helpers.Closure
    public final void execute(Object obj) {
        Intent intent;


        switch (this.branch) {
            case 0:
                Void it = (Void) obj;
                intent = new Intent(((PhoneConfirmFragment) this.fragment).getActivity(), CityconLoginView.class);
                ((PhoneConfirmFragment) this.fragment).startActivity(intent);
                break;

            case 1:
                Void it2 = (Void) obj;
                intent = new Intent(((PhoneConfirmFragment) this.fragment).getActivity(), CityconReadMoreActivity.class);
                ((PhoneConfirmFragment) this.fragment).startActivity(intent);
                break;

            default:
                // Any branch other than 0 or 1 throws NullPointerException, since throwing null
                // does that in Java.
                throw null;
        }
    }
}
