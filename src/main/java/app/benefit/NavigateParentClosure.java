/*
 * When executed, navigates from the redeem result handler's view up to its parent screen; the Void
 * argument is ignored.
 */
package app.benefit;

import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.helpers.NavigationHelper;

public final class NavigateParentClosure<T> implements Closure<Void> {
    public final RedeemResultHandler holder;

    public NavigateParentClosure(RedeemResultHandler holder) {
        this.holder = holder;
    }

    @Override
    public void execute(Void o) {
        NavigationHelper.navigateToParent(holder.getView());
    }
}
