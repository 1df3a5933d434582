/*
 * Action that asks the owner's outer object to sync the user.
 */
package app.coupon

class UserSyncAction(val owner: UserSaveCallbackHolder) : () -> Unit {
    override fun invoke() {
        owner.outer.syncUser()
    }
}
