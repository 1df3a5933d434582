/*
 * Navigates home using the helper's parent activity and the community proxy's main class, and
 * throws if that activity is null.
 */
package app.navigation

import com.bratanor.hyperinutils.helpers.NavigationHelper.navigateToHome

class HomeNavigationAction(private val owner: MenuUserRemoveClosure<*>) : () -> Unit {

    override fun invoke() {
        navigateToHome(owner.helper.parentActivity!!, owner.helper.communityProxy.mainClass)
    }
}
