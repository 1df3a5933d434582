/*
 * When executed, asks the community proxy to remove the current user, using the menu helper's
 * context and a HomeNavigationAction built around this closure.
 */
package app.navigation;

import com.bratanor.citycon.community.helpers.MenuHelper;
import com.bratanor.hyperinutils.helpers.Closure;

public final class MenuUserRemoveClosure<T> implements Closure {
    public final MenuHelper helper;

    @Override
    public void execute(Object result) {
        // The execute argument is ignored.
        this.helper.communityProxy.removeUser(this.helper.context, new HomeNavigationAction(this));
    }

    public MenuUserRemoveClosure(MenuHelper menuHelper) {
        super();
        this.helper = menuHelper;
    }
}
